/*
 * Runs a glucose-meter import as a presenter. It takes the paired meter serial numbers from the
 * view, checks Bluetooth, and syncs the meter at the head of that list. For that meter it loads
 * the stored lookup row and the latest saved reading, then pushes or compares a BG target range
 * through the view. It then asks the view for records past the stored index, saves the readings
 * newer than the last stored one, and writes back the new index. The view drives each step by
 * calling the public On... methods, so fields such as previousBgIndex, lastEntryTimeMillis,
 * meterLookUp and the two target models carry state from one callback to the next. When the import
 * ends, launchMode decides among opening the new elog entry, showing a result dialog, handing over
 * to InitiateBelnovelDataSync or InitiateOmronEvolvDataSync, posting notification 173, and
 * stopping the meter pull.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.diabetes.elog.BGSlab;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.feedback.algo.FeedbackHelper;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.viewmodel.BGMeterModel;
import com.selritra.mobile.diabetes.viewmodel.BGMeterTargetModel;
import com.selritra.mobile.diabetes.views.IMeterDataSyncView;

public class MeterDataSyncController extends Presenter {
    /**
     * Values for launchMode; the routing in finishMeterSync, ShowErrorIfDeviceNotFound and
     * PostNotificationIfNeeded branches on them.
     */
    public static final int LAUNCH_MODE_HOME = 101;
    public static final int LAUNCH_MODE_SETTINGS = 102;
    public static final int LAUNCH_MODE_ELOG = 103;
    public static final int LAUNCH_MODE_SYNC_WITH_METER = 104;
    /**
     * launchType is only ever compared with this value; a manual launch shows the initiate-sync
     * view and the device-not-found handling.
     */
    public static final int LAUNCH_TYPE_MANUAL = 2;
    public static final String TAG = "MeterDataSyncController";
    private final int launchMode;
    private final int launchType;
    /**
     * Observation time of the newest stored reading for the current meter, shifted by its
     * time-zone offset; readings from the meter at or before this time count as already imported.
     */
    private long lastEntryTimeMillis;
    /**
     * Elog entry built from the first, newest reading of the current batch; it stays null when
     * that first reading was not newer than lastEntryTimeMillis.
     */
    public DiabetesElogEntry mLatestSyncedElogEntry;
    /**
     * Lookup row for the current serial number; it is null when the meter has no stored row, and
     * then the target step and the lookup update are both skipped.
     */
    private BGMeterLookUpDTO meterLookUp;
    /**
     * Record index reported by the meter in OnGetBGRecordsCompleted; finishMeterSync compares it
     * with previousBgIndex and stores it in the lookup row.
     */
    private int newBgIndex;
    private INotificationCenter notificationCenter;
    /**
     * Index stored at the last sync, or 0 for a meter with no lookup row; it is passed to
     * GetBGRecordsFor so the view can fetch records past it.
     */
    private int previousBgIndex;
    /**
     * The head item is the meter being synced; only ShowErrorIfDeviceNotFound removes items.
     */
    private IStringList serialNumberList;
    private String currentSerialNumber;
    private IMeterDataSyncView view;
    private ElogBGSyncController elogBGSyncController;
    /**
     * The meter's reported range and the range computed from the app's BG slabs;
     * showBgTargetMismatchDialog reads both, and OnDestroy clears them.
     */
    private BGMeterTargetModel meterBgTargetModel;
    private BGMeterTargetModel appBgTargetModel;

    /**
     * Calls OnCreate itself, so the helper controller and the notification center exist before the
     * view can call back.
     */
    public MeterDataSyncController(IMeterDataSyncView view, int launchType,
            int launchMode) {
        super(view);

        this.view = view;
        this.launchType = launchType;
        this.launchMode = launchMode;
        this.OnCreate();
    }

    /**
     * Prepares a sync of the head serial number without removing it, and returns false on an empty
     * list. It then moves on to the BG target step, which ends in OnBgTargetSetSuccess or a view
     * callback.
     */
    private boolean syncNextMeter() {
        if (this.serialNumberList.Count() > 0) {
            currentSerialNumber = this.serialNumberList.GetItem(0);

            BGMeterLookUpDTO meterLookUpDTO = DiabetesQueuryEnricherFactoryLocator
                    .GetDiabetesQueryEnricherFactory()
                    .GetDiabetesQueryEnricher()
                    .getBGMeterLookUpDTO(this.currentSerialNumber);

            this.meterLookUp = meterLookUpDTO;

            // A meter with no lookup row starts from index 0, so the view is asked for records
            // from the start.
            if (meterLookUpDTO != null) {
                this.previousBgIndex = meterLookUpDTO.BgIndex;
            } else {
                this.previousBgIndex = 0;
                this.lastEntryTimeMillis = 0;
            }
            BgEntryDTO bgEntryDto = DataAccessObjectFactoryLocator
                    .getDataAccessObjectFactory().getBgEntryDAO()
                    .GetLatestEntryForCreatedByQueryDTO(this.currentSerialNumber);

            if (bgEntryDto != null) {
                DateTimeInfoDTO dateTime = bgEntryDto.ObservationDateTime;
                // The offset is added in long arithmetic. For example, a stamp of 1,000,000 ms
                // with an offset of 330 minutes gives 1,000,000 + 330*60*1000 = 20,800,000 ms.
                this.lastEntryTimeMillis = dateTime.UnixTimeStampInMillis
                        + (dateTime.TimeZoneOffsetInMins * (long) 60 * 1000);
            } else {
                this.lastEntryTimeMillis = 0;
            }
            // Must run last, because it reads meterLookUp, and its end path reads
            // currentSerialNumber and previousBgIndex set above.
            computeAndSetBgTarget();
            return true;
        } else {
            return false;
        }
    }

    private void checkBluetoothStatus() {
        this.view.CheckForBluetoothStatus();
    }

    /**
     * Reads every lookup row and returns true if at least one row has a Name without "OneTouch"
     * and a Status other than 3. A null or empty read gives false.
     */
    private boolean hasNonOneTouchMeters() {

        IWDObjectList listOfNonOneTouchMeter = mMobilePlatformFactory.CreateWDObjectList();
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        IWDObjectList bgMeterListlookUp = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory().getBGMeterListLookUpDAO()
                .Read(null, false);
        if (bgMeterListlookUp != null
                && bgMeterListlookUp.Count() > 0) {
            for (int i = 0; i < bgMeterListlookUp.Count(); i++) {
                BGMeterLookUpDTO meterLookUpDTO = (BGMeterLookUpDTO) bgMeterListlookUp
                        .GetItem(i);

                if (!stringService.IsContains(meterLookUpDTO.Name, "OneTouch")) {
                    if (meterLookUpDTO.Status != 3) {
                        listOfNonOneTouchMeter.AddItem(meterLookUpDTO);
                    }

                }
            }
        }
        if (listOfNonOneTouchMeter.Count() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Ends a meter sync. It stamps the lookup row with the current time and the new index, so the
     * next sync starts from it. New records (newBgIndex above previousBgIndex) are saved and
     * either opened or reported. Otherwise a no-data dialog is shown, and launchMode picks the
     * follow-up sync or notification.
     */
    private void finishMeterSync() {

        // Update the details of the last sync with the meter
        if (this.meterLookUp != null) {
            // Written before any branching, so the lookup row is updated even when the index did
            // not grow.
            this.meterLookUp.LastSyncDateTime = mMobilePlatformFactory
                    .CreateDateTime().GetTimeInMilliseconds();
            this.meterLookUp.BgIndex = this.newBgIndex;
            DiabetesQueuryEnricherFactoryLocator
                    .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                    .updateBGMeterLookUpDTO(this.meterLookUp);
        }

        // Decide what to do next.

        if (this.newBgIndex > this.previousBgIndex) {

            // Save elog list in db
            elogBGSyncController.SaveAllElogs();
            // mLatestSyncedElogEntry can be null here even when the index grew, if the first
            // reading from the meter was not newer than the last stored one.
            if (this.mLatestSyncedElogEntry != null) {

                PostNotificationIfNeeded();

                // Launch the elog view (UI)
                ElogEntryController elogController = this.view
                        .GetElogEntryController();
                if (elogController == null) {
                    this.view.ShowElogScreen(this.mLatestSyncedElogEntry);
                    // This early return skips the StopMeterDataPull block at the end of the
                    // method.
                    return;
                } else {
                    // Reuses the elog controller the view already has, and stops the pull itself,
                    // whatever the launch mode.
                    elogController.SetCurrentDMElogEntry(
                            this.mLatestSyncedElogEntry, true,
                            this.mLatestSyncedElogEntry
                                    .GetObservationDateTime());

                    elogController.OnViewLoaded();

                    this.view.StopMeterDataPull();
                }

            } else {
                // No elog entry to show: report the result and proceed...

                int elogCount = this.elogBGSyncController.mSaveElogList.Count();
                // mSaveElogList is the batch the helper has just saved; its size is used for the
                // count in the message.
                if (elogCount == 0) {
                    this.view.ShowDataSynStatusDialog(this
                            .GetString("Meter_Sync_NO_DATA_FOUND"));

                    this.view.ShowSuccessImage();
                } else {
                    String message = this
                            .GetString("Meter_Sync_DATA_IMPORT_SUCCESS");
                    IStringService stringService = mMobilePlatformFactory
                            .CreateStringService();
                    // Fills the count and the plural suffix. With 3 readings, $bgcount becomes "3"
                    // and $s becomes "s"; with 1 reading, $s is removed.
                    message = stringService.ReplaceAll(message, "$bgcount",
                            stringService.GetStringValueOfInt(elogCount));

                    if (elogCount == 1) {
                        message = stringService.ReplaceAll(message, "$s", "");
                    } else {
                        message = stringService.ReplaceAll(message, "$s", "s");
                    }
                    this.view.ShowDataSynStatusDialog(message);
                    this.view.ShowSuccessImage();
                }

                // Home launches hand over to the next paired source, checked in order: Belnovel,
                // then Omron Evolv. With neither paired, notification 173 is posted.
                if (this.launchMode == LAUNCH_MODE_HOME) {

                    if (this.view.GetHomeController().GetBaseController()
                            .IsBelnovelMeterPaired()) {
                        this.view
                                .InitiateBelnovelDataSync(2);
                    } else if (this.view.GetHomeController()
                            .GetBaseController().IsOmronEvolvMeterPaired()) {
                        this.view.InitiateOmronEvolvDataSync(1003);
                    } else {
                        this.notificationCenter.PostNotification(173, null);
                    }

                } else if (this.launchMode == MeterDataSyncController.LAUNCH_MODE_ELOG
                        || this.launchMode == MeterDataSyncController.LAUNCH_MODE_SYNC_WITH_METER) {
                    // The Belnovel sync starts only when some lookup row passes
                    // hasNonOneTouchMeters. Sync-with-meter launches also stop the meter pull
                    // here.
                    if (hasNonOneTouchMeters() == true) {
                        if (this.launchMode == MeterDataSyncController.LAUNCH_MODE_SYNC_WITH_METER) {
                            this.view
                                    .InitiateBelnovelDataSync(6);
                            this.view.StopMeterDataPull();
                        } else {
                            this.view
                                    .InitiateBelnovelDataSync(3);
                        }
                    } else {
                        if (this.launchMode != MeterDataSyncController.LAUNCH_MODE_SYNC_WITH_METER
                                && this.launchMode != MeterDataSyncController.LAUNCH_MODE_ELOG) {
                            this.notificationCenter.PostNotification(173, null);
                        }
                    }

                } else {
                    if (!HomeController.isAnyMeterPaired) {
                        this.notificationCenter.PostNotification(173, null);
                    }
                }

            }
        } else {
            // The index did not grow; this is also the branch when the meter reports a lower index
            // than the stored one, and then SaveAllElogs is not called.
            if (this.launchMode == LAUNCH_MODE_HOME) {
                this.view.ShowDataSynStatusDialog(this
                        .GetString("Meter_Sync_NO_DATA_FOUND"));
                this.view.ShowSuccessImage();
                if (this.view.GetHomeController().GetBaseController()
                        .IsBelnovelMeterPaired()) {
                    this.view
                            .InitiateBelnovelDataSync(2);
                } else if (this.view.GetHomeController().GetBaseController()
                        .IsOmronEvolvMeterPaired()) {

                    this.view.InitiateOmronEvolvDataSync(1003);
                } else {
                    this.notificationCenter.PostNotification(173, null);

                }
            } else if (this.launchMode == MeterDataSyncController.LAUNCH_MODE_ELOG
                    || this.launchMode == MeterDataSyncController.LAUNCH_MODE_SYNC_WITH_METER) {
                this.view.ShowDataSynStatusDialog(this
                        .GetString("Meter_Sync_NO_DATA_FOUND"));
                this.view.ShowSuccessImage();
                if (hasNonOneTouchMeters() == true) {
                    if (this.launchMode == MeterDataSyncController.LAUNCH_MODE_SYNC_WITH_METER) {
                        this.view
                                .InitiateBelnovelDataSync(6);
                        this.view.StopMeterDataPull();
                    } else {
                        this.view
                                .InitiateBelnovelDataSync(3);
                    }
                } else {
                    if (this.launchMode != MeterDataSyncController.LAUNCH_MODE_SYNC_WITH_METER
                            && this.launchMode != MeterDataSyncController.LAUNCH_MODE_ELOG) {
                        this.notificationCenter.PostNotification(173, null);
                    }
                }

            } else {
                this.view.ShowDataSynStatusDialog(this
                        .GetString("Meter_Sync_NO_DATA_FOUND"));
                this.view.ShowSuccessImage();
                if (!HomeController.isAnyMeterPaired) {
                    this.notificationCenter.PostNotification(173, null);
                }
            }
        }

        // Home and elog launches always stop pulling here. Sync-with-meter stops only on its
        // Belnovel path.
        if (this.view != null
                && (this.launchMode == LAUNCH_MODE_HOME || this.launchMode == MeterDataSyncController.LAUNCH_MODE_ELOG)) {

            this.view.StopMeterDataPull();

        }
    }

    /**
     * Builds the mismatch dialog from both ranges, with update and not-now buttons whose handlers
     * are the two OnBgTargetSetDialog... methods. Without an app range it asks the meter for its
     * target instead.
     */
    private void showBgTargetMismatchDialog() {

        if (appBgTargetModel == null) {
            view.GetBgTargetFromMeter(meterLookUp.SerialNumber);

            return;
        }

        IStringService stringService = mMobilePlatformFactory
                .CreateStringService();

        // Both models must be set before this point; OnBgTargetGetSuccess assigns them just before
        // it calls this method.
        int meterLowTargetRange = meterBgTargetModel.mBgLowTargetRange;
        int meterHighTargetRange = meterBgTargetModel.mBgHighTargetRange;
        int appLowTargetRange = appBgTargetModel.mBgLowTargetRange;
        int appHighTargetRange = appBgTargetModel.mBgHighTargetRange;

        String message = GetString("bluetooth_METER_BG_TARGET_MISMATCH_TEXT");
        message = stringService.ReplaceAll(message, "$bgUom",
                AppSupportResource.GetBgUnit());
        message = stringService.ReplaceAll(message, "$METER_LOW",
                stringService.GetStringValueOfInt(meterLowTargetRange));
        message = stringService.ReplaceAll(message, "$METER_HIGH",
                stringService.GetStringValueOfInt(meterHighTargetRange));
        message = stringService.ReplaceAll(message, "$APP_LOW",
                stringService.GetStringValueOfInt(appLowTargetRange));
        message = stringService.ReplaceAll(message, "$APP_HIGH",
                stringService.GetStringValueOfInt(appHighTargetRange));

        IStringList buttonList = mMobilePlatformFactory.CreateStringList();
        buttonList.AddItem(GetString("bluetooth_METER_BG_TARGET_MISMATCH_UPDATE_TEXT"));
        buttonList.AddItem(GetString("bluetooth_METER_BG_TARGET_MISMATCH_NOT_NOW_TEXT"));

        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes("", message, buttonList);

        // Alignment code 2 is passed straight to the dialog attributes.
        dialogAttributes.setTextAlignment(2);
        view.ShowBgTargetSetDialog(dialogAttributes);
    }

    /**
     * With a lookup row, it derives the app range from the BG slabs and sends it to the meter
     * through the view. Without one, it goes straight to fetching records through
     * OnBgTargetSetSuccess.
     */
    private void computeAndSetBgTarget() {
        if (meterLookUp != null) {
            BGSlab lowSlab = FeedbackHelper
                    .GetBGSlabForActivityAndSection(1, 4, 0L);

            IWDObjectList highBGSlabList = FeedbackHelper
                    .GetBGSlabForActivityAndSectionList(2, 4, 0);

            // Take the highest upper limit among the slabs
            int plb_plh = 0;
            // A zero from the first slab, or a zero still held, is replaced by the next limit;
            // ties also replace. For example, upper limits 180, 250 and 200 give 250; an empty
            // list leaves 0.
            for (int index = 0; index < highBGSlabList.Count(); index++) {
                if (plb_plh == 0) {
                    plb_plh = (int) ((BGSlab) highBGSlabList.GetItem(index))
                            .GetUpperLimit();
                } else {
                    if (plb_plh <= (int) ((BGSlab) highBGSlabList
                            .GetItem(index)).GetUpperLimit()) {
                        plb_plh = (int) ((BGSlab) highBGSlabList.GetItem(index))
                                .GetUpperLimit();
                    }
                }
            }

            // The low end is the lower limit of the single slab read above, and the high end is
            // the largest upper limit found.
            appBgTargetModel = new BGMeterTargetModel(
                    (int) lowSlab.GetLowerLimit(), plb_plh);
            view.SetBgTargetToMeter(
                    meterLookUp.SerialNumber, appBgTargetModel);

        } else {
            // With no lookup row there is no serial number to target, so the target step is
            // skipped.
            OnBgTargetSetSuccess();
        }
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Compares the range read from the meter with one built from the app's slabs. If both ends
     * match, it goes on to fetch records. Otherwise it keeps both models and shows the mismatch
     * dialog.
     */
    public void OnBgTargetGetSuccess(BGMeterTargetModel targetMeterModel) {

        BGSlab highSlab = FeedbackHelper.GetBGSlabForActivityAndSection(
                1, 3, 0L);
        IWDObjectList lowBGSlabList = FeedbackHelper
                .GetBGSlabForActivityAndSectionList(2, 4, 0);

        // Take the lowest lower limit among the slabs
        int plb = 0;
        // The smallest lower limit wins. For example, lower limits 70, 60 and 80 give 60, while a
        // leading 0 is overwritten by the next value.
        for (int index = 0; index < lowBGSlabList.Count(); index++) {
            if (plb == 0) {
                plb = (int) ((BGSlab) lowBGSlabList.GetItem(index)).GetLowerLimit();
            } else {
                if (plb > (int) ((BGSlab) lowBGSlabList.GetItem(index)).GetLowerLimit()) {
                    plb = (int) ((BGSlab) lowBGSlabList.GetItem(index)).GetLowerLimit();
                }
            }
        }
        // Built from the upper limit of the single slab and the smallest lower limit; the match
        // check compares it field by field with the meter's model.
        BGMeterTargetModel originalTargetModel = new BGMeterTargetModel(
                (int) highSlab.GetUpperLimit(), plb);

        if (targetMeterModel.mBgLowTargetRange == originalTargetModel.mBgLowTargetRange
                && targetMeterModel.mBgHighTargetRange == originalTargetModel.mBgHighTargetRange) {
            OnBgTargetSetSuccess();
        } else {
            // Set before the dialog, so the update button can send this range through
            // OnBgTargetSetDialogYesButtonPressed.
            appBgTargetModel = originalTargetModel;
            meterBgTargetModel = targetMeterModel;
            showBgTargetMismatchDialog();
        }
    }

    /**
     * Declining the update keeps the meter's range and goes on to fetch records.
     */
    public void OnBgTargetSetDialogNoButtonPressed() {
        OnBgTargetSetSuccess();
    }

    /**
     * Resends the app range; meterLookUp is non-null here because the dialog is only reached when
     * a lookup row exists.
     */
    public void OnBgTargetSetDialogYesButtonPressed() {
        view.SetBgTargetToMeter(
                meterLookUp.SerialNumber, appBgTargetModel);
    }

    /**
     * Asks the view for the current meter's records past previousBgIndex; the view answers through
     * OnGetBGRecordsCompleted.
     */
    public void OnBgTargetSetSuccess() {
        view.GetBGRecordsFor(currentSerialNumber, previousBgIndex);
    }

    /**
     * Answers checkBluetoothStatus. With Bluetooth on and meters paired, it may show the sync
     * view, then starts syncing the head meter. With no meters, it stops the pull. With Bluetooth
     * off, it shows the settings screen and the failure dialog.
     */
    public void OnBluetoothStatusUpdated(boolean isBluetoothEnabled) {
        if (isBluetoothEnabled) {
            if (this.serialNumberList.Count() > 0) {

                // Only manual launches show the initiate view. Home and elog launches take their
                // text from mResourceProvider, and the other modes use Meter_Sync_IMPORT_DATA.
                if (this.launchType == MeterDataSyncController.LAUNCH_TYPE_MANUAL) {
                    String message = this.GetString("Meter_Sync_IMPORT_DATA");
                    if (this.launchMode == LAUNCH_MODE_HOME
                            || this.launchMode == LAUNCH_MODE_ELOG) {
                        message = this.mResourceProvider
                                .GetString("syncing_with_paired_devices_text");
                    }
                    this.view.ShowInitiateSyncView(message);
                }

                // The flag is static on HomeController and shared across screens. OnDestroy sets
                // it back to false.
                if (this.launchMode == LAUNCH_MODE_HOME
                        || this.launchMode == LAUNCH_MODE_ELOG
                        || this.launchMode == LAUNCH_MODE_SYNC_WITH_METER) {
                    HomeController.isOTRSyncGoingOn = true;
                }
                this.syncNextMeter();
            } else {
                this.view.StopMeterDataPull();

            }
        } else {
            this.view.ShowPhoneBluetoothSettingScreen(this
                    .GetString("Meter_Sync_IMPORT_DATA"));
            this.view
                    .ShowDeviceDetectionFailureDialog(this
                            .GetString("Meter_Sync_DEVICE_DETECTION_FAILURE"));
            this.view.ShowFailureImage();
        }
    }

    public void OnCancelButtonPressed() {
        RemoteLogger.i(TAG, "User Clicked on Cancel Button: StopMeterDataPull");
        this.view.StopMeterDataPull();
    }

    /**
     * Runs from the constructor, before the view loads.
     */
    @Override
    public void OnCreate() {
        super.OnCreate();

        this.elogBGSyncController = new ElogBGSyncController();
        this.notificationCenter = MobilePlatformFactoryLocator
                .GetMobilePlatformFactory().GetNotificationCenter();

    }

    /**
     * Resets the shared isOTRSyncGoingOn flag and releases the helper controller and view state.
     * The helper's OnDestory runs before its reference is dropped.
     */
    @Override
    public void OnDestroy() {

        HomeController.isOTRSyncGoingOn = false;
        this.mLatestSyncedElogEntry = null;
        this.serialNumberList = null;
        this.currentSerialNumber = null;
        this.view = null;
        this.elogBGSyncController.OnDestory();
        this.elogBGSyncController = null;
        appBgTargetModel = null;
        meterBgTargetModel = null;
        super.OnDestroy();
    }

    /**
     * A pending onboarding step takes priority. Its flag is cleared first, so a second press goes
     * home instead of stepping again.
     */
    public void OnDoneButtonClick() {
        OnboardingFlowManager sOnboardingFlowManager = BaseController.sOnboardingFlowManager;
        if (OnboardingFlowManager.sIsNavigationPending) {

            OnboardingFlowManager.sIsNavigationPending = false;
            sOnboardingFlowManager.navigateCurrentStep(true);
        } else {
            RemoteLogger.i(TAG,
                    "User Clicked on Done Button: NavigateToHomeScreen");

            if (meterLookUp != null) {
                // Meter types 1 and 4 log one analytics event, and any other type logs the other.
                // Nothing is logged when there is no lookup row.
                if (meterLookUp.MeterType == 1
                        || meterLookUp.MeterType == 4) {
                    AnalyticsUtil.logOTVFConnectOK();
                } else {
                    AnalyticsUtil.logOTVRConnectOK();
                }
            }


            this.view.NavigateToHomeScreen();
        }

    }

    /**
     * Stores the meter's index, then imports readings only when it differs from previousBgIndex.
     * Either way it ends in finishMeterSync.
     */
    public void OnGetBGRecordsCompleted(IWDObjectList meterDataList,
                                        int meterBgIndex) {
        DiabetesElogEntry elogEntry = null;
        this.newBgIndex = meterBgIndex;

        if (meterBgIndex == this.previousBgIndex) {
            finishMeterSync();
        } else {

            // Treats the list as newest first. For example, with lastEntryTimeMillis 1000 and
            // reading times 3000, 2000, 1000, 500, it saves the first two and stops at the third.
            for (int index = 0; index < meterDataList.Count(); index++) {
                BGMeterModel meterModel = (BGMeterModel) meterDataList
                        .GetItem(index);

                // If we reach to our last known record, then we wont look ahead
                // of this record
                if (meterModel.mEntryTimeInMillies <= this.lastEntryTimeMillis) {
                    break;
                }

                // Save the entry into DB
                elogEntry = this.elogBGSyncController.SaveBgEntryFromMeter(
                        meterModel, this.meterLookUp, this.launchMode);

                // Only the first reading can become mLatestSyncedElogEntry, because it is the
                // newest.
                if (index == 0) {
                    this.mLatestSyncedElogEntry = elogEntry;
                }
            }

            finishMeterSync();
        }
    }

    public void OnMeterDataSyncViewBackButtonClick() {
        this.view.NavigateToPreviousView();
    }

    public void OnRetryButtonClick() {
        RemoteLogger.i(TAG, "User Clicked on Retry Button: InitiateSync");
        this.checkBluetoothStatus();
    }

    /**
     * Takes the paired serial numbers here, so serialNumberList is set before the Bluetooth
     * callback uses it.
     */
    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();

        this.serialNumberList = this.view.GetPairedMeterSerialNumberList();
        this.checkBluetoothStatus();
    }

    /**
     * Settings launches post only when no meter is paired. Elog and sync-with-meter launches never
     * post, and every other mode, home included, always posts.
     */
    public void PostNotificationIfNeeded() {
        if (this.launchMode == LAUNCH_MODE_SETTINGS) {

            if (!HomeController.isAnyMeterPaired) {
                this.notificationCenter.PostNotification(173, null);
            }

        } else {
            if (this.launchMode != MeterDataSyncController.LAUNCH_MODE_SYNC_WITH_METER
                    && this.launchMode != MeterDataSyncController.LAUNCH_MODE_ELOG) {
                this.notificationCenter.PostNotification(173, null);
            }
        }
    }

    /**
     * Called when the head meter was not found. It drops that serial number and tries the next
     * one. If none is left, it falls back by launch mode, with the failure UI shown only for
     * manual launches.
     */
    public void ShowErrorIfDeviceNotFound() {
        boolean isSuccess = false;
        if (this.serialNumberList.Count() > 0) {
            this.serialNumberList.RemoveItem(0);
            isSuccess = this.syncNextMeter();
        }

        // isSuccess stays false for an empty list, so the fallback also runs when there was
        // nothing to remove.
        if (!isSuccess) {

            // Non-manual launches skip all dialogs, follow-up syncs and notifications here, and
            // only reach the stop below.
            if (this.launchType == MeterDataSyncController.LAUNCH_TYPE_MANUAL) {
                if (this.launchMode == LAUNCH_MODE_HOME) {
                    if (this.view.GetHomeController() != null
                            && this.view.GetHomeController()
                            .GetBaseController()
                            .IsBelnovelMeterPaired()) {
                        this.view
                                .InitiateBelnovelDataSync(2);
                    } else {
                        if (this.view != null && this.view.GetHomeController() != null
                                && this.view.GetHomeController()
                                .GetBaseController()
                                .IsOmronEvolvMeterPaired()) {
                            this.view.InitiateOmronEvolvDataSync(1003);
                        } else {
                            this.view
                                    .ShowDeviceDetectionFailureDialog(this
                                            .GetString("Meter_Sync_DEVICE_NOT_FOUND"));
                            this.view.ShowFailureImage();
                            this.notificationCenter.PostNotification(
                                    173, null);
                        }
                    }
                } else if (this.launchMode == MeterDataSyncController.LAUNCH_MODE_ELOG
                        || this.launchMode == MeterDataSyncController.LAUNCH_MODE_SYNC_WITH_METER) {
                    if (hasNonOneTouchMeters() == true) {
                        if (this.launchMode == MeterDataSyncController.LAUNCH_MODE_SYNC_WITH_METER) {
                            this.view
                                    .InitiateBelnovelDataSync(6);
                            this.view.StopMeterDataPull();
                        } else {
                            this.view
                                    .InitiateBelnovelDataSync(3);
                        }
                    } else {
                        this.view
                                .ShowDeviceDetectionFailureDialog(this
                                        .GetString("Meter_Sync_DEVICE_NOT_FOUND"));
                        this.view.ShowFailureImage();
                        if (this.launchMode != MeterDataSyncController.LAUNCH_MODE_SYNC_WITH_METER
                                && this.launchMode != MeterDataSyncController.LAUNCH_MODE_ELOG) {
                            this.notificationCenter.PostNotification(173, null);
                        }
                    }

                } else {

                    this.view
                            .ShowDeviceDetectionFailureDialog(this
                                    .GetString("Meter_Sync_DEVICE_NOT_FOUND"));
                    this.view.ShowFailureImage();

                    if (!HomeController.isAnyMeterPaired) {
                        this.notificationCenter.PostNotification(173, null);
                    }
                }

            }
            // Runs for manual and non-manual launches alike. Sync-with-meter stops only inside its
            // own fallback branch above.
            if (this.launchMode == LAUNCH_MODE_HOME
                    || this.launchMode == MeterDataSyncController.LAUNCH_MODE_ELOG) {

                this.view.StopMeterDataPull();

            }

        }
    }
}
