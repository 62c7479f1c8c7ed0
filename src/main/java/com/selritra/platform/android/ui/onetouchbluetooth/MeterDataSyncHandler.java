/*
 * Connects a MeterDataSyncController to the meter calls of OneTouchManagerUtil and to the screen.
 * The constructor records itself as the static instance, builds the util with a delegate that
 * forwards meter results and errors to the controller, then creates the BluetoothUtility and
 * controller and calls OnViewLoaded. The controller drives the sync through the view methods here,
 * and each meter read or write is posted to a Handler after a short delay. In launch modes 102 and
 * 104 status appears in the nested SyncActivity, which finds the handler through the static
 * instance; other modes send messages to the OnHomeSync listener.
 */
package com.selritra.platform.android.ui.onetouchbluetooth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.ElogEntryController;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.controllers.MeterDataSyncController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.BGMeterTargetModel;
import com.selritra.mobile.diabetes.views.IMeterDataSyncView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.BaseActivity;
import com.selritra.platform.android.ui.OnHomeSync;
import com.selritra.platform.android.ui.SwipeRefreshHandler;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.ElogEntryActivity;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.omronbpbluetooth.OmronBPMeterSyncHandler;
import com.selritra.platform.android.ui.validicble.BelnovelPeripheralSyncHandler;
import com.selritra.platform.android.util.AccessibilityHandler;

public class MeterDataSyncHandler implements IMeterDataSyncView, BluetoothUtility.OnBluetoothInteractionListener {
    public static final String TAG = "MeterDataSyncHandler";
    public static final String LAUNCH_MODE = "LAUNCH_MODE";
    public static final String LAUNCH_TYPE = "LAUNCH_TYPE";
    public static final int REQUEST_CODE_SUBSCRIBE_FOR_STRIPS_NOW_OPTIONS_DIALOG = 2;

    private static final String EXTRA_LAYOUT_ID = "LAYOUT_ID";
    private static final String EXTRA_MESSAGE = "MESSAGE";

    /**
     * Most recently constructed handler; each constructor overwrites it, and SyncActivity reaches
     * the handler only through getStaticObject.
     */
    private static MeterDataSyncHandler instance = null;

    /**
     * Shared across screens: ShowElogScreen stores a non-null entry here and OnDestroy clears it.
     */
    public static DiabetesElogEntry mDiabetesElogEntry;
    private final Activity activity;
    private OnHomeSync homeSyncListener;
    private final int launchMode;
    private final int syncSource;
    private BluetoothUtility bluetoothUtility;
    private MeterDataSyncController controller;
    private final OneTouchManagerUtil oneTouchManager;
    /**
     * Null until SyncActivity.onCreate registers itself through setDisplayActivity, so until then
     * showLayout has to start the activity by intent.
     */
    private SyncActivity displayActivity;
    /**
     * Layout id last requested through showLayout; 0 means none yet, and a request for the same id
     * again is ignored.
     */
    private int currentViewId = 0;

    public MeterDataSyncHandler(Activity activity, OnHomeSync homeSyncListener, int syncSource, int launchMode) {
        instance = this;
        this.activity = activity;
        this.launchMode = launchMode;
        this.syncSource = syncSource;
        if (this.homeSyncListener != null) this.homeSyncListener = null;
        this.homeSyncListener = homeSyncListener;
        RemoteLogger.i(TAG, "Syncing with paired devices - One Touch");
        // The delegate reads this.controller at call time, so results reach whichever controller
        // is current, including one rebuilt by SyncActivity.onCreate after OnDestroy.
        oneTouchManager = new OneTouchManagerUtil(new OneTouchManagerUtil.OneTouchBGDelegate() {
            @Override
            public void bgRecords(IWDObjectList result, int errorCode) {
                MeterDataSyncHandler.this.controller.OnGetBGRecordsCompleted(result, errorCode);
            }

            @Override
            public void bgRecordsError(String errorMsg) {
                RemoteLogger.e(TAG, "ShowErrorIfDeviceNotFound:" + errorMsg);
                MeterDataSyncHandler.this.controller.ShowErrorIfDeviceNotFound();
            }

            @Override
            public void bgTarget(BGMeterTargetModel tagetModel) {
                RemoteLogger.i(TAG, "BgTargetGet Success");
                MeterDataSyncHandler.this.controller.OnBgTargetGetSuccess(tagetModel);
            }

            @Override
            public void bgTargetError(String error) {
                RemoteLogger.e(TAG, "BgTarge error: " + error);
                MeterDataSyncHandler.this.controller.OnBgTargetSetSuccess();
            }

            @Override
            public void setBGTargetSuccess() {
                RemoteLogger.i(TAG, "BgTargetGet Success");
                MeterDataSyncHandler.this.controller.OnBgTargetSetSuccess();
            }
        }, this.activity);
        // Runs last so that oneTouchManager is already assigned before the controller's
        // OnViewLoaded can call back into this view.
        initiateView();
    }

    /**
     * Asking twice for the same layout returns at once, and the second message is dropped. For
     * example, the first ShowInitiateSyncView in mode 102 starts SyncActivity, while a later call
     * with a new message changes nothing.
     */
    private void showLayout(int layoutId, String message) {
        if (this.currentViewId == layoutId) return;

        this.currentViewId = layoutId;
        // Layout id and message travel as extras and are read back in SyncActivity.onCreate.
        if (null == this.displayActivity) {
            Intent intent = new Intent(this.activity, SyncActivity.class);
            intent.putExtra(EXTRA_LAYOUT_ID, layoutId);
            intent.putExtra(EXTRA_MESSAGE, message);
            this.activity.startActivity(intent);
        } else {
            this.displayActivity.showView(layoutId, message);
        }
    }

    public static MeterDataSyncHandler getStaticObject() {
        return MeterDataSyncHandler.instance;
    }

    @Override
    public void CheckForBluetoothStatus() {
        // The same Bluetooth state goes to the controller and, if present, to the home listener as
        // the permission flag.
        controller.OnBluetoothStatusUpdated(bluetoothUtility.isBluetoothEnabled());
        if (homeSyncListener != null)
            homeSyncListener.isBluetoothPermissionGranted(bluetoothUtility.isBluetoothEnabled());
    }

    @Override
    public void GetBGRecordsFor(final String serialNumber, final int mode) {
        // Auto sync time is turned on at once, while the record fetch waits 50 * 30 = 1500 ms.
        oneTouchManager.setAutoSyncTime(true);
        MeterDataSyncHandler _this = this;
        // A no-argument Handler binds to the calling thread's Looper, so the caller must be on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(() -> {
            _this.fetchBgRecords(serialNumber, mode);
        }, 50 * 30);

    }

    @Override
    public void GetBgTargetFromMeter(final String serialNumber) {
        MeterDataSyncHandler _this = this;
        // Target read waits 50 * 10 = 500 ms before reaching the meter.
        new Handler().postDelayed(() -> {
            _this.fetchBgTargetRange(serialNumber);
        }, 50 * 10);
    }

    private void fetchBgRecords(String serialNumber, int mode) {
        oneTouchManager.getBgRecords(serialNumber, mode);
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public ElogEntryController GetElogEntryController() {
        return (ElogEntryController) DsmApplication.getInstance().getController("ElogEntryController");
    }

    @Override
    public HomeController GetHomeController() {
        return (HomeController) DsmApplication.getInstance().getController("HomeController");
    }

    @Override
    public IStringList GetPairedMeterSerialNumberList() {
        return oneTouchManager.getPairedMeterSerialNumberList();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void InitiateOmronEvolvDataSync(int syncFrom) {
        RemoteLogger.i(TAG,"Syncing with paired devices from One Touch - Omron");
        // The BaseController's view must be a HomeActivity, or the cast throws ClassCastException.
        BaseController baseController = (BaseController) DsmApplication.getInstance().getController("BaseController");
        BaseActivity baseActivity = (HomeActivity) baseController.GetView();
        boolean backgroundSyncing = baseActivity.mIsBackgroundSyncing;
        // The shared SwipeRefreshHandler path runs only when no background sync is running and the
        // source is not 1004. For example, syncFrom 1004 always gets a standalone
        // OmronBPMeterSyncHandler with no listener.
        if (!backgroundSyncing && syncFrom != 1004) {
            SwipeRefreshHandler.getInstance().InitiateOmronCuffDataSync(syncFrom, backgroundSyncing);
        } else {
            new OmronBPMeterSyncHandler(activity,syncFrom,null);
        }
    }

    /**
     * Source 3 always goes through SwipeRefreshHandler. Other sources also go there, unless a
     * background sync is running or the source is 6; those get a standalone
     * BelnovelPeripheralSyncHandler.
     */
    @Override
    public void InitiateBelnovelDataSync(int SyncingFrom) {
        RemoteLogger.i(TAG,"Syncing with paired devices from One Touch - Belnovel");
        BaseController baseController = (BaseController) DsmApplication.getInstance().getController("BaseController");
        // Same HomeActivity cast precondition as the Omron path.
        BaseActivity baseActivity = (HomeActivity) baseController.GetView();

        if (SyncingFrom == 3) {
            SwipeRefreshHandler.getInstance().InitiateBelnovelDataSync(SyncingFrom,false);
        } else if (!baseActivity.mIsBackgroundSyncing && SyncingFrom != 6) {
            SwipeRefreshHandler.getInstance().InitiateBelnovelDataSync(SyncingFrom,false);
        } else {
            new BelnovelPeripheralSyncHandler(activity,SyncingFrom, null, null, null, null,0,null, null,false,null);
        }

    }

    @Override
    public void NavigateToHomeScreen() {
        // Closes the sync screen first, then runs the full teardown in OnDestroy.
        if (this.displayActivity != null) {
            this.displayActivity.finish();
        }
        OnDestroy();
    }

    @Override
    public void NavigateToPreviousView() {

    }

    @Override
    public void OnDestroy() {
        if (homeSyncListener != null) homeSyncListener.onBgSyncComplete();
        if (oneTouchManager != null) oneTouchManager.onDestory();
        if (bluetoothUtility != null) {
            bluetoothUtility.onDestory();
            bluetoothUtility = null;
        }
        if (controller != null) {
            controller.OnDestroy();
            controller = null;
        }
        // The sync screen is closed and unregistered only in modes 102 and 104, the modes that
        // show it.
        if (this.displayActivity != null && (this.launchMode == 102 || this.launchMode == 104)) {
            this.displayActivity.finish();
            this.displayActivity = null;
        }
        if (mDiabetesElogEntry != null) {
            mDiabetesElogEntry = null;
        }

    }

    @Override
    public void SetBgTargetToMeter(final String serialNumber, final BGMeterTargetModel bgMeterTargetModel) {
        MeterDataSyncHandler _this = this;
        // Target write waits 500 ms, like the target read.
        new Handler().postDelayed(() -> {
            _this.setBgTargetRange(serialNumber, bgMeterTargetModel);

        }, 50 * 10);
    }

    @Override
    public void ShowBgTargetSetDialog(IDialogAttributes attributes) {
        // The attributes must be Parcelable, or the cast throws ClassCastException.
        Intent intent = new Intent(this.activity, PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) attributes);
        // Request code 101 returns to SyncActivity.onActivityResult, which maps it to the yes or
        // no handler, only when the dialog is launched from a live SyncActivity in modes 102 or
        // 104; otherwise the host activity gets the result.
        Activity launcher = (this.displayActivity != null && (this.launchMode == 102 || this.launchMode == 104))
                ? this.displayActivity : this.activity;
        launcher.startActivityForResult(intent, 101);
    }

    @Override
    public void ShowDataSynStatusDialog(String syncStatus) {
        // Outside modes 102 and 104 the text goes to the home listener, and is dropped if there is
        // none.
        if (this.launchMode != 102 && this.launchMode != 104) {
            if (homeSyncListener != null) {
                RemoteLogger.i(TAG, "ShowHomeScreenSyncMessages: " + syncStatus);
                homeSyncListener.ShowHomeScreenSyncMessages(syncStatus);
            }
        } else {
            // Depends on setupSyncView having filled the static views. The spinner stops and the
            // back button appears so the user can leave, and the accessibility helper is called
            // with the status view and 100.
            SyncActivity.mMeterSyncedStatus.setText(syncStatus);
            SyncActivity.mProgressImageView.stop();
            SyncActivity.mBackButton.setVisibility(View.VISIBLE);
            AccessibilityHandler.setForceFocusViewWithInterval(SyncActivity.mMeterSyncedStatus, 100);
        }
    }

    @Override
    public void ShowDeviceDetectionFailureDialog(String deviceDetectionFailurMessage) {
        RemoteLogger.i(TAG, "ShowDeviceDetectionFailureDialog: " + deviceDetectionFailurMessage);
        // Same split as ShowDataSynStatusDialog: home listener in other modes, final status on the
        // sync screen in 102 and 104.
        if (this.launchMode != 102 && this.launchMode != 104) {
            if (homeSyncListener != null) homeSyncListener.ShowHomeScreenSyncMessages(deviceDetectionFailurMessage);
        } else {
            SyncActivity.mMeterSyncedStatus.setText(deviceDetectionFailurMessage);
            SyncActivity.mProgressImageView.stop();
            SyncActivity.mBackButton.setVisibility(View.VISIBLE);
            AccessibilityHandler.setForceFocusViewWithInterval(SyncActivity.mMeterSyncedStatus, 100);
        }
    }

    @Override
    public void ShowElogScreen(DiabetesElogEntry elogEntry) {
        // A null entry leaves any earlier stored entry in place until OnDestroy clears it.
        if (elogEntry != null) {
            MeterDataSyncHandler.mDiabetesElogEntry = elogEntry;
        }
        Intent intent = new Intent(activity, ElogEntryActivity.class);
        intent.putExtra("IS_EDIT_REQUIRED", true);
        intent.putExtra("IS_NEW_ENTRY", false);
        // Launch mode is passed on so the elog screen knows how the sync was started.
        intent.putExtra(LAUNCH_MODE, this.launchMode);
        activity.startActivity(intent);
    }

    @Override
    public void ShowFailureImage() {
        // Only the sync screen of modes 102 and 104 has a progress view to mark.
        if (this.launchMode != 102 && this.launchMode != 104) {
            return;
        }
        RemoteLogger.i(TAG, "ShowFailureImage");
        SyncActivity.mProgressImageView.showErrorImage(true);
    }

    @Override
    public void ShowInitiateSyncView(String statusMessage) {
        if (this.launchMode != 102 && this.launchMode != 104) {
            if (homeSyncListener != null) homeSyncListener.ShowHomeScreenSyncMessages(statusMessage);
        } else {
            // In modes 102 and 104 this is the call that opens or switches the sync screen.
            showLayout(R.layout.importing_otr_data_from_meter_sync_view, statusMessage);
        }
    }

    @Override
    public void ShowPhoneBluetoothSettingScreen(String statusMessage) {
        if (this.launchMode != 102 && this.launchMode != 104) {
            if (homeSyncListener != null) homeSyncListener.ShowHomeScreenSyncMessages(statusMessage);
        } else {
            // Same final-status handling as ShowDataSynStatusDialog.
            SyncActivity.mMeterSyncedStatus.setText(statusMessage);
            SyncActivity.mProgressImageView.stop();
            SyncActivity.mBackButton.setVisibility(View.VISIBLE);
            AccessibilityHandler.setForceFocusViewWithInterval(SyncActivity.mMeterSyncedStatus, 100);
        }
    }

    @Override
    public void ShowPhoneBluetoothTurnOnOption() {

    }

    @Override
    public void ShowSuccessImage() {
        if (this.launchMode != 102 && this.launchMode != 104) {
            return;
        }
        RemoteLogger.i(TAG, "ShowSuccessImage");
        // Like ShowFailureImage, only acts in modes 102 and 104.
        SyncActivity.mProgressImageView.showCheckmark(true);
    }

    @Override
    public void StopMeterDataPull() {
        // Stopping the pull is the same teardown as OnDestroy.
        OnDestroy();
    }

    public MeterDataSyncController getMeterDataSyncController() {
        return this.controller;
    }

    /**
     * Public so SyncActivity can rebuild the handler's parts after OnDestroy; each call makes a
     * new BluetoothUtility and controller.
     */
    public void initiateView() {
        initializeComponents();
        this.controller.OnViewLoaded();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Permission counts as granted only for request 1001 with RESULT_OK; any other pair
        // reports false.
        if (homeSyncListener != null)
            homeSyncListener.isBluetoothPermissionGranted(resultCode == Activity.RESULT_OK && requestCode == 1001);
        // Relies on bluetoothUtility still being set, which is no longer true after OnDestroy.
        bluetoothUtility.onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        controller.OnCancelButtonPressed();
    }

    // BluetoothUtility Listeners
    @Override
    public void onBluetoothEnabled() {
        // Called by BluetoothUtility once the adapter is on; goes straight to the controller as
        // enabled.
        controller.OnBluetoothStatusUpdated(true);
    }

    public void setDisplayActivity(SyncActivity activity) {
        this.displayActivity = activity;
    }

    private void initializeComponents() {
        // Each initiateView call goes through here and replaces both the Bluetooth helper and the
        // controller.
        bluetoothUtility = new BluetoothUtility(this, activity);
        controller = new MeterDataSyncController(this, syncSource, launchMode);
    }

    private void fetchBgTargetRange(String serialNumber) {
        oneTouchManager.getBGTargetRange(serialNumber);
    }

    private void setBgTargetRange(String serialNumber, BGMeterTargetModel targetModel) {
        oneTouchManager.setBGTargetRange(serialNumber, targetModel);
    }

    /**
     * The views are static so handler methods can update them without a reference to the activity;
     * they point at the views of the last SyncActivity whose setupSyncView ran.
     */
    public static class SyncActivity extends DsmActivity {
        public static TextView mBackButton;
        public static CircleProgressView mProgressImageView;
        public static TextView mMeterSyncedStatus;

        /**
         * The back button stays hidden while syncing until a final status makes it visible. Its
         * click reaches OnDoneButtonClick only while the handler still has a controller.
         */
        private void setupSyncView(String statusMessage) {
            setContentView(R.layout.importing_otr_data_from_meter_sync_view);

            mBackButton = findViewById(R.id.importing_data_from_meter_view_back_button_image_view);
            mBackButton.setOnClickListener(v -> {
                if (MeterDataSyncHandler.getStaticObject().getMeterDataSyncController() != null) {
                    MeterDataSyncHandler.getStaticObject().getMeterDataSyncController().OnDoneButtonClick();
                }
            });
            mBackButton.setVisibility(View.GONE);
            ImageView titleImage = (ImageView) findViewById(R.id.importing_data_image_title);
            // Application type 3 selects one logo and every other type the other.
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
                titleImage.setImageResource(R.drawable.otr_plus_logo);
            } else {
                titleImage.setImageResource(R.drawable.lilly_health_tm_logo_small_connection_and_devices);
            }
            mMeterSyncedStatus = findViewById(R.id.meter_synced_status);
            mMeterSyncedStatus.setText(statusMessage);
            mProgressImageView = ((CircleProgressView) findViewById(R.id.cpv_circle_progress));
            mProgressImageView.mTitleTextView.setText("Syncing");
            mProgressImageView.start();
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            switch (requestCode) {
                case REQUEST_CODE_SUBSCRIBE_FOR_STRIPS_NOW_OPTIONS_DIALOG:
                    break;
                case 101:
                    if (resultCode == RESULT_OK) {
                        RemoteLogger.i(TAG, "onActivityResult: Bg Target Set Dialog Yes Button Pressed");
                        MeterDataSyncHandler.getStaticObject().getMeterDataSyncController().OnBgTargetSetDialogYesButtonPressed();
                    } else {
                        RemoteLogger.i(TAG, "onActivityResult: Bg Target Set Dialog No Button Pressed");
                        MeterDataSyncHandler.getStaticObject().getMeterDataSyncController().OnBgTargetSetDialogNoButtonPressed();
                    }
                    break;
                default:
                    MeterDataSyncHandler.getStaticObject().bluetoothUtility.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }

        @Override
        public void onBackPressed() {
            // 8 is View.GONE, so back is ignored while the sync runs and the button is hidden;
            // after that it closes the screen without telling the controller.
            if (mBackButton.getVisibility() == 8) {
                return;
            }
            finish();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            MeterDataSyncHandler.getStaticObject().setDisplayActivity(this);
            if (MeterDataSyncHandler.getStaticObject().getMeterDataSyncController() == null) {
                MeterDataSyncHandler.getStaticObject().initiateView();
            }
            showView(getIntent().getIntExtra(EXTRA_LAYOUT_ID, 0), getIntent().getStringExtra(EXTRA_MESSAGE));
        }

        /**
         * Only the import layout is handled; any other id, including the default 0, leaves the
         * activity without content.
         */
        public void showView(int layoutId, String statusMessage) {
            if (layoutId == R.layout.importing_otr_data_from_meter_sync_view) {
                setupSyncView(statusMessage);
            }
        }
    }
}
