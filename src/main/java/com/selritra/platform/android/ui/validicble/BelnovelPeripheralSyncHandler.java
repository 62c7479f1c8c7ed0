/*
 * Runs one Bluetooth meter sync for a BelnovelPeripheralSyncController: the handler builds that
 * controller, and the controller drives the screen back through the IBelnovelPeripheralSyncView
 * methods here. Readings arrive by one of two paths. A foreground read started by ReadPeripheral
 * reports to controllerListener, and a passive background scan started by
 * AddMetersAndStartBackgroundSync reports to passiveBluetoothListener with a 30 second timeout.
 * Both paths hop to the main thread and end in convertAndAddElogToList, which turns records into
 * meter models by categoryType and hands the collected list to the controller. Depending on
 * launchMode, results are shown either on the nested BelnovelSyncActivity, whose static view
 * fields the handler writes through displayActivity, or through homeSyncListener on the home
 * screen. OnDestroy tears down the scan, listener, controller and activity, and
 * BelnovelSyncActivity.onCreate rebuilds the controller if the screen is started again.
 */
package com.selritra.platform.android.ui.validicble;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnovel.mobile.ble.BluetoothError;
import com.belnovel.mobile.ble.BluetoothPeripheral;
import com.belnovel.mobile.ble.BluetoothPeripheralController;
import com.belnovel.mobile.ble.BluetoothPeripheralControllerListener;
import com.belnovel.mobile.ble.PassiveBluetoothManager;
import com.belnovel.mobile.ble.BelnovelBluetoothException;
import com.belnovel.mobile.record.Biometrics;
import com.belnovel.mobile.record.Diabetes;
import com.belnovel.mobile.record.Record;
import com.belnovel.mobile.record.Weight;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.IIntList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.bloodpressure.controller.BPEntryController;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.ElogEntryController;
import com.selritra.mobile.diabetes.controllers.OnboardingFlowManager;
import com.selritra.mobile.diabetes.controllers.BelnovelPeripheralSyncController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.daos.CategoryListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.CategoryLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.DeviceDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightMeterLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.BGMeterModel;
import com.selritra.mobile.diabetes.viewmodel.OmronBPMeterModel;
import com.selritra.mobile.diabetes.viewmodel.WeightMeterModel;
import com.selritra.mobile.diabetes.views.IBelnovelPeripheralSyncView;
import com.selritra.mobile.weight.controller.WeightEntryController;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.OnHomeSync;
import com.selritra.platform.android.ui.SwipeRefreshHandler;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.BPEntryActivity;
import com.selritra.platform.android.ui.elog.ElogEntryActivity;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.omronbpbluetooth.OmronBPMeterSyncHandler;
import com.selritra.platform.android.ui.onetouchbluetooth.CircleProgressView;
import com.selritra.platform.android.ui.weight.WeightEntryActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.PermissionsUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Only one handler is reachable at a time. The constructor stores itself in a static field so that
 * BelnovelSyncActivity, which is started by intent and gets no reference, can reach it through
 * getStaticObject().
 */
@SuppressLint("SetJavaScriptEnabled")
/*
 * This class handles all view interactions of belnovel sync initiated by the user.
 */
public class BelnovelPeripheralSyncHandler implements IBelnovelPeripheralSyncView {


    public static final String TAG = "BelnovelPeripheralSyncHandler";
    /**
     * Intent extra keys shared by showSyncView and BelnovelSyncActivity.onCreate. MESSAGE_KEY
     * carries the reading instructions, which the activity renders as the HTML body of its web
     * view.
     */
    private static final String LAYOUT_ID_KEY = "LAYOUT_ID";
    private static final String MESSAGE_KEY = "MESSAGE";
    /**
     * Only the constructor assigns this, so it keeps pointing at the most recently built handler,
     * including after that handler's OnDestroy.
     */
    private static BelnovelPeripheralSyncHandler instance;
    private final Activity context;
    private final BluetoothPeripheral peripheral;
    /**
     * Modes 1, 6, 7 and 8 use the full-screen activity. Mode 1 alone forwards foreground read
     * failures and records a newly paired monitor or scale. Modes 6, 7 and 8 choose the fallback
     * label and icon and allow the reading instructions lookup after a passive sync.
     */
    private final int launchMode;
    /**
     * May be null; every use in this class checks it first.
     */
    private final OnHomeSync homeSyncListener;

    /**
     * Null together with launch mode 1 makes a successful foreground read register the peripheral
     * as a new BP monitor or scale.
     */
    private final String peripheralId;
    /**
     * Filled by convertAndAddElogToList and replaced only in initialize, so each OnReadSuccess
     * call receives every model added since the last initialize, not just the latest batch.
     */
    private IWDObjectList meterItems;
    /**
     * Null until BelnovelSyncActivity.onCreate calls setDisplayActivity. The full-screen Show
     * methods reach the activity's views through it inside posted runnables.
     */
    private BelnovelSyncActivity displayActivity;
    private BluetoothPeripheralController peripheralController;
    /**
     * Lets showSyncView ignore a repeat request for the layout already shown. Neither initialize
     * nor OnDestroy resets it.
     */
    private int currentLayoutId = 0;
    /**
     * The values 1, 2 and 3 select glucose, blood pressure and weight handling in
     * convertAndAddElogToList. onPeripheralSynced derives it from the peripheral type, and
     * UpdateCategoryType sets it directly. The controller receives the value current when
     * createController runs.
     */
    private int categoryType;

    /**
     * May be null. When set, its Name and Model form the activity title, taking precedence over
     * the peripheral's own manufacturer and model.
     */
    private final DeviceDTO deviceDTO;

    /**
     * HTML fragment for the web view. When null the activity shows a mode-specific label instead,
     * and onPeripheralSynced may fill it from the category lookup.
     */
    private String readingInstructions;
    /**
     * Path appended to the image download base URL in showSyncLayout; an empty or null value skips
     * the title image.
     */
    private String imageUrl;
    /**
     * This flag and logbookIdentifier come only through their setters and are read only when OK
     * opens the weight entry screen from a sync error.
     */
    private boolean isFromDrawer;
    private String logbookIdentifier;
    private BelnovelPeripheralSyncController controller;
    /**
     * Set by the first passive success and never cleared, so onPassiveScanTimeout shows the
     * not-found error only when no background read has succeeded on this handler.
     */
    private boolean isSyncStarted;

    /**
     * Holds the Bluetooth device address of the last passive success. It stays null for
     * foreground-only syncs and is passed to OnReadSuccess.
     */
    private String otherPeripheralSerialNumber;

    /**
     * Written only on the passive path, so a foreground read passes the last passive model, or
     * null if there was none.
     */
    private String peripheralModel;

    public BelnovelPeripheralSyncHandler(Activity context, int launchMode, OnHomeSync homeSyncListener, String readingInstructions, BluetoothPeripheralController peripheralController, BluetoothPeripheral peripheral, int categoryType, String peripheralId, String imageUrl, boolean isFromDrawer, DeviceDTO deviceDTO) {
        // Set first so getStaticObject already returns this handler while initialize and the
        // controller's OnViewLoaded run.
        instance = this;
        List<BluetoothPeripheral> filterServices = new ArrayList<BluetoothPeripheral>();
        filterServices.addAll(BluetoothPeripheral.getSupportedPeripherals());
        this.context = context;
        this.launchMode = launchMode;
        this.readingInstructions = readingInstructions;
        this.peripheralController = peripheralController;
        this.peripheral = peripheral;
        this.categoryType = categoryType;
        this.peripheralId = peripheralId;
        this.imageUrl = imageUrl;
        this.homeSyncListener = homeSyncListener;
        this.deviceDTO = deviceDTO;
        RemoteLogger.i(TAG, "Syncing with paired devices - Belnovel");
        initialize();
    }

    /**
     * Also called from BelnovelSyncActivity.onCreate once OnDestroy has cleared the controller.
     * Each call replaces meterItems with an empty list and builds a new controller. A
     * BluetoothPeripheralController is created only when none was passed in.
     */
    private void initialize() {
        meterItems = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        if (peripheralController == null) {
            peripheralController = new BluetoothPeripheralController();
        }
        // createController copies launchMode, categoryType, peripheralId and deviceDTO, so those
        // fields must be set before this call, and OnViewLoaded needs the controller to exist.
        createController();
        controller.OnViewLoaded();
    }

    @Override
    public void ShowInitiateSyncView(String locMessage) {
        // Modes 1, 6, 7 and 8 use the full-screen BelnovelSyncActivity. Any other mode reports
        // through homeSyncListener on the home screen. The other Show methods repeat this split.
        if (launchMode == 1 || launchMode == 6 || launchMode == 7 || launchMode == 8) {
            // readingInstructions is passed as the meter name, and showSyncView forwards it under
            // MESSAGE_KEY.
            showSyncView(R.layout.importing_data_from_meter_sync_view, readingInstructions, locMessage);
        } else {
            if (homeSyncListener != null)
                homeSyncListener.isBluetoothPermissionGranted(true);
            if (homeSyncListener != null)
                homeSyncListener.ShowHomeScreenSyncMessages(locMessage);//Show Sync view from home screen.
        }
    }

    /**
     * Posting to the main looper lets the controller call this from any thread, since views may
     * only be touched on the UI thread. In home-screen modes nothing happens.
     */
    @Override
    public void ShowFailureImage() {
        if (launchMode == 1 || launchMode == 6 || launchMode == 7 || launchMode == 8) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    displayActivity.mProgressImageView.showErrorImage(true);
                }
            });
        }
    }

    /**
     * Same thread and mode rules as ShowFailureImage, but shows the checkmark.
     */
    @Override
    public void ShowSuccessImage() {
        if (launchMode == 1 || launchMode == 6 || launchMode == 7 || launchMode == 8) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    displayActivity.mProgressImageView.showCheckmarkForBGMeter(true);
                }
            });
        }
    }

    @Override
    public void SyncFailedNavigateToPreviousView() {

    }

    /**
     * finishSync is posted to the main thread because it finishes the activity and stops scanning.
     */
    @Override
    public void NavigateToPreviousView() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                finishSync();
            }
        });
    }

    /**
     * Finishes the activity in every launch mode when one is attached, whereas OnDestroy finishes
     * it only in modes 1, 6, 7 and 8.
     */
    private void finishSync() {
        if (displayActivity != null)
            displayActivity.finish();

        OnDestroy();
    }

    /**
     * These three getters look controllers up by name in the application registry. The cast throws
     * ClassCastException if a different type is registered under that name.
     */
    @Override
    public BPEntryController GetBPElogEntryController() {
        return (BPEntryController) DsmApplication.getInstance().getController("BPEntryController");
    }

    @Override
    public ElogEntryController GetElogEntryController() {
        return (ElogEntryController) DsmApplication.getInstance().getController("ElogEntryController");
    }

    @Override
    public WeightEntryController GetWeightEntryController() {
        return (WeightEntryController) DsmApplication.getInstance().getController("WeightEntryController");
    }

    /**
     * Shows the success message in place of the instructions and stops the progress circle.
     * Revealing mOkButton is what lets onBackPressed finish the activity, and the back arrow
     * becomes tappable.
     */
    @Override
    public void ShowDataSynStatusDialog(final String message) {
        if (launchMode == 1 || launchMode == 6 || launchMode == 7 || launchMode == 8) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    displayActivity.mReadingInstructionsWebView.setVisibility(View.GONE);
                    displayActivity.mMeterSyncedStatus.setVisibility(View.VISIBLE);
                    displayActivity.mMeterSyncedStatus.setText(message);
                    displayActivity.mProgressImageView.stop();
                    displayActivity.mIsSyncSuccess = true;
                    displayActivity.mOkButton.setVisibility(View.VISIBLE);
                    displayActivity.navigationBar.mBackButton.setVisibility(View.VISIBLE);
                    // The back arrow becomes reachable by screen readers only once the sync has
                    // ended.
                    AccessibilityHandler.SetImportantForAccessibility(displayActivity.navigationBar.mBackButton, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                }
            });
        } else if (homeSyncListener != null)
            homeSyncListener.ShowHomeScreenSyncMessages(message);
    }


    /**
     * Opens the diabetes entry screen on the main thread; see openElogEntry for the extras it
     * sets.
     */
    @Override
    public void ShowElogScreen(final DiabetesElogEntry elogEntries) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                openElogEntry();
            }
        });
    }


    /**
     * Unlike the other Show methods, which post to the main looper, this builds and shows the
     * dialog on the calling thread, so callers must already be on the UI thread.
     */
    @Override
    public void ShowAlertPopup(final IDialogAttributes dialogAttributes) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(dialogAttributes.getTitle());
        builder.setMessage(dialogAttributes.getMessage());
        builder.setCancelable(false);
        // Button titles are taken by index: item 1 labels the close button and item 0 the
        // try-again button, so the list needs at least two entries.
        builder.setPositiveButton(dialogAttributes.getOptionButtonTitles().GetItem(1), (dialog, which) -> onCloseClicked(dialog, which));
        builder.setNegativeButton(dialogAttributes.getOptionButtonTitles().GetItem(0), (dialog, which) -> onTryAgainClicked(dialog, which));

        AlertDialog dialog = builder.create();

        dialog.show();
        // Dialog views only exist after show(), so these lookups must follow it.
        TextView messageTextView = dialog.findViewById(android.R.id.message);
        messageTextView.setGravity(Gravity.CENTER);

        // The platform's dialog title view has no public R.id constant, so its id is resolved by
        // name at runtime.
        int id = context.getResources().getIdentifier("alertTitle", "id", "android");
        TextView titleTextView = dialog.findViewById(id);
        titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        View negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        // The positive button's LayoutParams object, given weight 10, is set on both buttons, so
        // they split the row equally. The cast assumes the buttons sit in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        layoutParams.weight = 10;
        positiveButton.setLayoutParams(layoutParams);
        negativeButton.setLayoutParams(layoutParams);


    }

    /**
     * Opens the blood pressure entry screen on the main thread; see openBPEntry.
     */
    @Override
    public void ShowBPElogScreen(final BPElogEntry bpElog) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                openBPEntry();
            }
        });

    }

    /**
     * Opens the weight entry screen on the main thread; see openWeightEntry.
     */
    @Override
    public void ShowWeightElogScreen(final WeightElogEntry weightElog) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                openWeightEntry();
            }
        });
    }


    /**
     * Teardown shared by finishSync and StopMeterDataPull. It stops LE scanning, detaches the
     * passive listener, tells the home listener that background sync ended, destroys the
     * controller and, in full-screen modes, finishes the activity.
     */
    @Override
    public void OnDestroy() {

        BluetoothAdapter mBluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        mBluetoothAdapter.stopLeScan(new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

            }
        });

        // Removes the listener installed by AddMetersAndStartBackgroundSync.
        PassiveBluetoothManager.getInstance(context).setBluetoothListener(null);
        // Sent on every teardown, whatever the launch mode.
        if (homeSyncListener != null) homeSyncListener.onBgSyncComplete();
        if (controller != null) {
            controller.OnDestroy();
            // Cleared so that a later BelnovelSyncActivity.onCreate runs initialize() again. The
            // null checks elsewhere then skip callbacks that arrive after teardown.
            controller = null;
        }

        // In home-screen modes displayActivity is left as it was.
        if (displayActivity != null && (launchMode == 1 || launchMode == 6 || launchMode == 7 || launchMode == 8)) {
            displayActivity.finish();
            displayActivity = null;
        }
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    /**
     * Hands the attributes to PopUpDialog as a Parcelable extra, so the object must implement
     * Parcelable or the cast throws.
     */
    @Override
    public void ShowNeedsHelpMessageView(IDialogAttributes dialogAttributes) {

        Intent needHelpIntent = new Intent(context, PopUpDialog.class);
        // CLEAR_TOP with SINGLE_TOP delivers the intent to an existing PopUpDialog in the task
        // through onNewIntent, rather than stacking a second one.
        needHelpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        needHelpIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        needHelpIntent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        needHelpIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        context.startActivity(needHelpIntent);

    }


    /**
     * Does nothing without the Bluetooth scan and connect permission. Assumes the BaseController's
     * view is a HomeActivity.
     */
    @Override
    public void InitiateOmronBPSync(int scanTimeOut) {
        boolean isPermissionGranted = PermissionsUtils.checkSelfPermissionForBluetoothscanAndConnect(context);
        if (isPermissionGranted) {
            HomeActivity homeActivity = (HomeActivity) ((BaseController) DsmApplication.getInstance().getController("BaseController")).GetView();
            // While the home screen is background syncing, or when scanTimeOut is 1004, a fresh
            // OmronBPMeterSyncHandler runs the sync. Otherwise the SwipeRefreshHandler singleton
            // starts it.
            if (homeActivity.mIsBackgroundSyncing || scanTimeOut == 1004) {
                new OmronBPMeterSyncHandler(context, scanTimeOut, null);
            } else {
                SwipeRefreshHandler.getInstance().InitiateOmronCuffDataSync(scanTimeOut, homeActivity.mIsBackgroundSyncing);
            }

        }
    }

    /**
     * Only updates the field; unlike onPeripheralSynced, it does not pass the new value to the
     * controller.
     */
    @Override
    public void UpdateCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    /**
     * Full teardown on the main thread. Unlike NavigateToPreviousView, it finishes the activity
     * only in modes 1, 6, 7 and 8.
     */
    @Override
    public void StopMeterDataPull() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                OnDestroy();

            }
        });
    }

    /**
     * Hands the manager an empty set, which the log text calls null.
     */
    @Override
    public void SetPassivePeripheralsToNull() {
        Set<BluetoothPeripheral> peripherals = new HashSet<BluetoothPeripheral>();
        PassiveBluetoothManager.getInstance(context).setPassivePeripherals(peripherals);
        RemoteLogger.e(TAG, "setPassivePeripherals(null) in SetPassivePeripheralsToNull method");
    }

    /**
     * Passive path. A non-empty id list becomes the passive peripheral set and arms a 30 second
     * timeout. A null or empty list clears the set and reports not found at once.
     */
    @Override
    public void AddMetersAndStartBackgroundSync(IIntList peripheralIdList) {
        if (peripheralIdList!=null&&peripheralIdList.Count()>0) {
            Set<BluetoothPeripheral> peripherals = new HashSet<BluetoothPeripheral>();
            for(int i=0;i<peripheralIdList.Count();i++){
                peripherals.add(BluetoothPeripheral.getPeripheralForID(peripheralIdList.GetItem(i)));
            }
            // The listener is installed before the set, so results from the sync that
            // setPassivePeripherals starts reach passiveBluetoothListener.
            PassiveBluetoothManager.getInstance(context).setBluetoothListener(passiveBluetoothListener);
            PassiveBluetoothManager.getInstance(context).setPassivePeripherals(peripherals); // This is where the peripherals get added and passive sync starts.
            // new Handler() binds to the calling thread's looper, so this method must run on a
            // looper thread. Example: with no passive success within 30000 ms, isSyncStarted is
            // still false and onPassiveScanTimeout shows the error.
            new Handler().postDelayed(() -> onPassiveScanTimeout(), 30000);

        }else {
            Set<BluetoothPeripheral> peripherals = new HashSet<BluetoothPeripheral>();
            PassiveBluetoothManager.getInstance(context).setPassivePeripherals(peripherals);
            RemoteLogger.e(TAG, "setPassivePeripherals(null) if peripheralIdList is empty");
            // Called without a null check, so this path must not run after OnDestroy has cleared
            // the controller.
            controller.ShowErrorIfDeviceNotFound();
        }

    }

    /*
     * Listener for foreground reads from the selected peripheral; it is notified of failures,
     * discoveries and successes.
     */

    private final BluetoothPeripheralControllerListener controllerListener = new BluetoothPeripheralControllerListener() {
        // Discovery is only logged; the work happens in onSuccess and onFail.
        @Override
        public void onPeripheralDiscovered(BluetoothPeripheralController bluetoothPeripheralController, BluetoothPeripheral bluetoothPeripheral, @Nullable BluetoothDevice bluetoothDevice) {

            RemoteLogger.i(TAG, "Foreground Discovered - Validicpairing");

        }

        // Called when the sync succeeds.
        @Override
        public boolean onSuccess(BluetoothPeripheralController bluetoothPeripheralController, BluetoothPeripheral bluetoothPeripheral, @Nullable BluetoothDevice bluetoothDevice, List<Record> records) {

            RemoteLogger.i(TAG, "Foreground sync success - Belnovel :" + records.size());
            // Processing is posted to the main thread, as on the passive path, so conversion and
            // meterItems updates run there.
            new Handler(Looper.getMainLooper()).post(() -> onForegroundSyncSuccess(bluetoothPeripheral, records));

            return false;
        }

        // Called when the sync fails.
        @Override
        public void onFail(@NonNull BluetoothPeripheralController bluetoothPeripheralController, @NonNull BluetoothPeripheral bluetoothPeripheral, @Nullable BluetoothDevice bluetoothDevice, @NonNull BelnovelBluetoothException e) {
            RemoteLogger.i(TAG, "bluetooth Error :" + e.getMessage());

            new Handler(Looper.getMainLooper()).post(() -> reportSyncFailure());
        }

        // Only launch mode 1 forwards a foreground failure to the controller; in other modes it is
        // only logged. reportReadFailure applies the same rule to exceptions thrown in
        // ReadPeripheral.
        private void reportSyncFailure() {
            RemoteLogger.i(TAG, "Foreground sync failure - Belnovel");
            if (launchMode == 1) {
                if (controller != null)
                    controller.OnReadFailed();
            }
        }

        // Stores a newly paired BP monitor or scale before converting the readings.
        private void onForegroundSyncSuccess(BluetoothPeripheral bluetoothPeripheral, List<Record> records) {
            RemoteLogger.i(TAG, "category Type : " + categoryType);
            // Registration runs only in mode 1 with no peripheralId. Category 2 builds a BP lookup
            // entry and category 3 a scale entry, while glucose meters and other cases go straight
            // to conversion. The controller is not null-checked here.
            if (launchMode == 1 && peripheralId == null && categoryType == 2) {
                BPMeterLookUpDTO bpMeterLookUpDTO = new BPMeterLookUpDTO();
                bpMeterLookUpDTO.Name = bluetoothPeripheral.getManufacturer();
                bpMeterLookUpDTO.ModelId = bluetoothPeripheral.getModel();
                bpMeterLookUpDTO.PeriPheralID = bluetoothPeripheral.getPeripheralID();
                // The model string fills both ModelId and SerialNumber, and is also the serial
                // number handed to the controller.
                bpMeterLookUpDTO.SerialNumber = bluetoothPeripheral.getModel();
                bpMeterLookUpDTO.MakeId = bluetoothPeripheral.getManufacturer();
                bpMeterLookUpDTO.Image = imageUrl;
                controller.PostMonitorPairedNotification();
                controller.UpdateSerialNumber(bluetoothPeripheral.getModel(), bpMeterLookUpDTO);
            } else if (launchMode == 1 && peripheralId == null && categoryType == 3) {
                WeightMeterLookUpDTO weightMeterLookUpDTO = new WeightMeterLookUpDTO();
                weightMeterLookUpDTO.Name = bluetoothPeripheral.getManufacturer();
                weightMeterLookUpDTO.ModelId = bluetoothPeripheral.getModel();
                weightMeterLookUpDTO.PeriPheralID = bluetoothPeripheral.getPeripheralID();
                weightMeterLookUpDTO.SerialNumber = bluetoothPeripheral.getModel();
                weightMeterLookUpDTO.MakeId = bluetoothPeripheral.getManufacturer();
                weightMeterLookUpDTO.Image = imageUrl;
                controller.PostScalePairedNotification();
                controller.UpdateScaleSerialNumber(bluetoothPeripheral.getModel(), weightMeterLookUpDTO);
            }
            // Conversion follows in every case, including after registration.
            convertAndAddElogToList(records);
        }
    };

    /**
     * Passive-path counterpart of onForegroundSyncSuccess, run on the main thread. Marking
     * isSyncStarted first stops the pending timeout from reporting not found.
     */
    private void onPeripheralSynced(BluetoothPeripheral bluetoothPeripheral, List<? extends Record> records) {
        isSyncStarted = true;
        peripheralModel = bluetoothPeripheral.getModel();
        // Peripheral types map case-insensitively to categories; for example "weight scale" gives
        // 3. An unmatched type keeps the previous categoryType.
        if (bluetoothPeripheral.getPeripheralType().equalsIgnoreCase("Glucose Meter")) {
            categoryType = 1;

        } else if (bluetoothPeripheral.getPeripheralType().equalsIgnoreCase("Blood Pressure Monitor")) {
            categoryType = 2;

        } else if (bluetoothPeripheral.getPeripheralType().equalsIgnoreCase("Weight Scale")) {
            categoryType = 3;

        }
        // The lookup runs only when no instructions were supplied, in modes 6, 7 or 8, and for a
        // recognised category. It reads the category list from its DAO, takes the first category
        // of this type, then the first device whose PeriPheralID matches, and copies its
        // instructions and image.
        if (readingInstructions == null && (launchMode == 6 || launchMode == 7 || launchMode == 8) && (categoryType == 1 || categoryType == 2 || categoryType == 3)) {
            CategoryListLookUpDAO categoryListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCategoryListLookUpDAO();
            IWDObjectList categoryList = categoryListLookUpDAO.Read(null, false);
            // Starts as an empty list, so when no category matches, the device loop does nothing
            // and readingInstructions and imageUrl stay unchanged.
            IWDObjectList deviceList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
            for (int i = 0; i < categoryList.Count(); i++) {
                CategoryLookUpDTO categoryLookUpDTO = (CategoryLookUpDTO) categoryList.GetItem(i);
                if (categoryLookUpDTO.CategoryType == categoryType) {
                    deviceList = categoryLookUpDTO.DeviceList;
                    break;
                }
            }
            for (int i = 0; i < deviceList.Count(); i++) {
                DeviceDTO deviceDTO = (DeviceDTO) deviceList.GetItem(i);
                if (deviceDTO.PeriPheralID == bluetoothPeripheral.getPeripheralID()) {
                    readingInstructions = deviceDTO.ReadingInstructions;
                    imageUrl = deviceDTO.Image;
                    break;
                }
            }

        }
        // The controller learns the category before convertAndAddElogToList calls OnReadSuccess.
        if (controller != null)
            controller.UpdateCategoryType(categoryType);
        convertAndAddElogToList(records);

    }

    /**
     * Each record is cast to the type for the current categoryType, so a record of another type
     * throws ClassCastException. An empty list or an unknown category adds nothing, yet
     * OnReadSuccess is still called with the accumulated items.
     */
    private void convertAndAddElogToList(List<? extends Record> records) {


        for (int i = 0; i < records.size(); i++) {
            Record record = records.get(i);
            // Glucose and weight values pass through the controller's converter, so they are
            // dropped when the controller is null. Blood pressure values are stored as strings
            // without conversion.
            if (categoryType == 1) {
                Diabetes diabetes = (Diabetes) record;
                double glucosevalue = diabetes.getBloodGlucose().doubleValue();
                if (controller != null) {
                    double convertedValue = controller.OnBGValueReceived(glucosevalue);
                    long timeStamp = record.getTimestamp().getTime();
                    short bgLevelID = 0;
                    // The level is 2 when the converted value is at or above 600, 1 when it is at
                    // or below 20, and 0 otherwise. Example: 650 gives 2, 20 gives 1, and 110
                    // gives 0.
                    if (convertedValue >= 600.0)
                        bgLevelID = 2;
                    else if (convertedValue <= 20.0)
                        bgLevelID = 1;
                    BGMeterModel bgMeterModel = new BGMeterModel(convertedValue, timeStamp, bgLevelID);
                    meterItems.AddItem(bgMeterModel);
                }
            } else if (categoryType == 2) {
                // Systolic, diastolic and pulse are read with toString, so each getter must return
                // a non-null value.
                Biometrics biometrics = (Biometrics) record;
                String systolicVal = biometrics.getSystolic().toString();
                String diastolicVal = biometrics.getDiastolic().toString();
                String pulseRate = biometrics.getRestingHeartrate().toString();
                long timeStamp = biometrics.getTimestamp().getTime();
                OmronBPMeterModel omronBPModel = new OmronBPMeterModel(systolicVal, diastolicVal, pulseRate, timeStamp);
                meterItems.AddItem(omronBPModel);

            } else if (categoryType == 3) {
                Weight weights = (Weight) record;
                double weightvalue = weights.getWeight().doubleValue();
                if (controller != null) {
                    double convertedValue = controller.OnWeightValueReceived(weightvalue);
                    long timeStamp = weights.getTimestamp().getTime();
                    WeightMeterModel weightMeterModel = new WeightMeterModel(convertedValue, timeStamp);
                    meterItems.AddItem(weightMeterModel);
                }
            }

        }
        // otherPeripheralSerialNumber and peripheralModel come only from the passive path.
        RemoteLogger.i(TAG, "ConvertAndAddElogToList:mSerialNumberForOtherPeripheral  " + otherPeripheralSerialNumber);
        if (controller != null)
            controller.OnReadSuccess(meterItems, peripheralModel, otherPeripheralSerialNumber);


    }

    /**
     * The first time, this opens BelnovelSyncActivity with the layout and texts as extras; after
     * that it redraws the attached activity. The activity attaches itself later, in its onCreate,
     * so displayActivity is still null right after startActivity.
     */
    private void showSyncView(int layoutID, String meterName, String syncMessage) {

        // currentLayoutId is set before the activity starts, so a second call for the same layout
        // returns here even while the first start is pending.
        if (currentLayoutId == layoutID) {
            return;
        }

        currentLayoutId = layoutID;

        if (displayActivity == null) {
            Intent intent = new Intent(context, BelnovelSyncActivity.class);
            intent.putExtra(LAYOUT_ID_KEY, layoutID);
            intent.putExtra(MESSAGE_KEY, meterName);
            intent.putExtra("SYNC_LABEL", syncMessage);
            context.startActivity(intent);
        } else {
            displayActivity.showView(layoutID, meterName, syncMessage);
        }
    }

    /**
     * Null until a handler has been constructed, in which case BelnovelSyncActivity.onCreate
     * finishes at once.
     */
    public static BelnovelPeripheralSyncHandler getStaticObject() {
        return instance;
    }

    /**
     * Null after OnDestroy, which is how BelnovelSyncActivity.onCreate knows to call initialize
     * again.
     */
    public BelnovelPeripheralSyncController getBelnovelPeripheralSyncController() {
        return controller;
    }

    /**
     * Called from BelnovelSyncActivity.onCreate so the Show methods can reach its views.
     */
    public void setDisplayActivity(BelnovelSyncActivity activity) {
        displayActivity = activity;
    }

    @Override
    public String GetClassName() {
        return null;
    }

    // Listener for passive background sync; it is called with the success and fail results
    // for each peripheral in the set.
    final PassiveBluetoothManager.BluetoothListener passiveBluetoothListener = new PassiveBluetoothManager.BluetoothListener() {
        @Override
        public void onBackgroundScanStart(Set<BluetoothPeripheral> set) {
            RemoteLogger.e(TAG, "BACKGROUND_BLE_LISTENER :onBackgroundScanStart");
        }

        @Override
        public void onBackgroundScanStop() {
            RemoteLogger.e(TAG, "BACKGROUND_BLE_LISTENER :onBackgroundScanStop");
        }

        // Background failures are only logged; a missing device is reported by
        // onPassiveScanTimeout instead.
        @Override
        public void onFail(@NonNull BluetoothPeripheral bluetoothPeripheral, @NonNull BluetoothDevice bluetoothDevice, @NonNull BluetoothError bluetoothError) {
            RemoteLogger.i(TAG, "Background sync failure for peripheral =" + peripheral + "with error - " + bluetoothError.getMessage() + " - Belnovel");
            RemoteLogger.e(TAG, "BACKGROUND_BLE_LISTENER :onFail");
        }

        @Override
        public void onPeripheralDiscovered(@NonNull BluetoothPeripheral bluetoothPeripheral, @NonNull BluetoothDevice bluetoothDevice) {
            RemoteLogger.i(TAG, "discovered - peripheral =" + bluetoothPeripheral + "requires pairing =" + bluetoothPeripheral.requiresPairing() + " - Belnovel");
            RemoteLogger.e(TAG, "BACKGROUND_BLE_LISTENER :onPeripheralDiscovered");
        }

        @Override
        public void onSuccess(@NonNull BluetoothPeripheral bluetoothPeripheral, @NonNull BluetoothDevice bluetoothDevice, @NonNull List<? extends Record> list) {
            RemoteLogger.i(TAG, "Background sync success for - " + bluetoothPeripheral.getModel() + " - Belnovel");
            // The address is stored on the callback thread before the rest of the work is posted
            // to the main thread.
            otherPeripheralSerialNumber = bluetoothDevice.getAddress();
            new Handler(Looper.getMainLooper()).post(() -> onPeripheralSynced(bluetoothPeripheral, list));
        }
    };


    /**
     * Foreground path. Any exception is caught and reported on the main thread, including a
     * NullPointerException from the log line when peripheral is null.
     */
    @Override
    public void ReadPeripheral() {
        try {
            RemoteLogger.i(TAG, "reading from peripheral =" + peripheral + "requires pairing =" + peripheral.requiresPairing() + " - Belnovel");
            peripheralController.readFromPeripheral(peripheral, controllerListener);
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    reportReadFailure();
                }
            });
        }
    }

    /**
     * Same rule as the listener's reportSyncFailure: only launch mode 1 reaches the controller.
     */
    private void reportReadFailure() {
        RemoteLogger.i(TAG, "Foreground sync failure - Belnovel");
        if (launchMode == 1) {
            if (controller != null)
                controller.OnReadFailed();
        }
    }

    /**
     * Runs 30 seconds after AddMetersAndStartBackgroundSync and always clears the passive set,
     * even when a sync has already succeeded.
     */
    private void onPassiveScanTimeout() {
        Set<BluetoothPeripheral> peripherals = new HashSet<BluetoothPeripheral>();
        PassiveBluetoothManager.getInstance(context).setPassivePeripherals(peripherals);
        RemoteLogger.e(TAG, "setPassivePeripherals(null) because belnovel device not found for 30 seconds." + isSyncStarted);
        // The error is shown only when no passive success arrived; after teardown, the null check
        // skips it.
        if (!isSyncStarted) {
            if (controller != null)
                controller.ShowErrorIfDeviceNotFound();
        }
    }

    /**
     * Mirrors ShowDataSynStatusDialog for a failed detection, but records mIsSyncSuccess as false
     * and leaves the back arrow's accessibility unchanged.
     */
    @Override
    public void ShowDeviceDetectionFailureDialog(final String syncFailureMessage) {
        if (launchMode == 1 || launchMode == 6 || launchMode == 7 || launchMode == 8) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    displayActivity.mReadingInstructionsWebView.setVisibility(View.GONE);
                    displayActivity.mMeterSyncedStatus.setVisibility(View.VISIBLE);
                    displayActivity.mMeterSyncedStatus.setText(syncFailureMessage);
                    displayActivity.mProgressImageView.stop();
                    displayActivity.mIsSyncSuccess = false;
                    displayActivity.mOkButton.setVisibility(View.VISIBLE);
                    displayActivity.navigationBar.mBackButton.setVisibility(View.VISIBLE);
                }
            });

        } else if (homeSyncListener != null)
            homeSyncListener.ShowHomeScreenSyncMessages(syncFailureMessage);
    }


    /**
     * Full-screen sync screen. Its views are static fields, so they refer to whichever instance
     * last ran showSyncLayout, and the handler writes them through displayActivity.
     */
    public static class BelnovelSyncActivity extends DsmActivity {

        private static NavigationBar navigationBar;
        public static TextView mOkButton;
        public static ImageView mTitleImageView;
        public static ProgressBar progressBar;
        public static CircleProgressView mProgressImageView;
        public static WebView mReadingInstructionsWebView;
        public static TextView mMeterSyncedStatus;
        public static boolean mIsSyncSuccess;

        /**
         * Finishes at once when no handler exists in this process. Otherwise it attaches to the
         * handler, rebuilds the controller if OnDestroy cleared it, and draws the layout named by
         * the intent extras.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (BelnovelPeripheralSyncHandler.getStaticObject() == null) {
                finish();
                return;
            }
            BelnovelPeripheralSyncHandler.getStaticObject().setDisplayActivity(this);
            if (getStaticObject().getBelnovelPeripheralSyncController() == null) {
                getStaticObject().initialize();
            }

            showView(getIntent().getIntExtra(LAYOUT_ID_KEY, 0), getIntent().getStringExtra(MESSAGE_KEY), getIntent().getStringExtra("SYNC_LABEL"));
        }

        /**
         * Only the importing layout is known; any other id, including 0 when the extra is missing,
         * leaves the screen unchanged.
         */
        public void showView(int layout, String meterName, String syncMessage) {
            if (layout == R.layout.importing_data_from_meter_sync_view) {
                showSyncLayout(meterName, syncMessage);
            }
        }

        /**
         * Back is ignored while mOkButton is GONE, which holds from showSyncLayout until a status
         * or failure dialog reveals it. The back arrow is set INVISIBLE, not GONE, so it does not
         * block back on its own.
         */
        @Override
        public void onBackPressed() {
            if (navigationBar.mBackButton.getVisibility() == View.GONE || mOkButton.getVisibility() == View.GONE)
                return;
            finish();
        }

        /**
         * Calls setContentView every time, so every static view field is rebound to fresh views.
         */
        private void showSyncLayout(String meterName, String syncMessage) {
            setContentView(R.layout.activity_belnovel_sync);

            navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
            AccessibilityHandler.SetImportantForAccessibility(navigationBar.mGnbTitle, View.IMPORTANT_FOR_ACCESSIBILITY_YES);

            // The title comes from deviceDTO if present, otherwise from the peripheral's
            // manufacturer and model. With neither, a blank title is hidden from screen readers.
            if (BelnovelPeripheralSyncHandler.getStaticObject().deviceDTO != null) {
                navigationBar.setTitle(BelnovelPeripheralSyncHandler.getStaticObject().deviceDTO.Name + " " + BelnovelPeripheralSyncHandler.getStaticObject().deviceDTO.Model);
            } else if (BelnovelPeripheralSyncHandler.getStaticObject().peripheral != null) {
                navigationBar.setTitle(BelnovelPeripheralSyncHandler.getStaticObject().peripheral.getManufacturer() + " " + BelnovelPeripheralSyncHandler.getStaticObject().peripheral.getModel());
            } else {
                navigationBar.setTitle(" ");
                AccessibilityHandler.SetImportantForAccessibility(navigationBar.mGnbTitle, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }

            navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
            navigationBar.mLeftAction.setText(R.string.LBL_CANCEL);
            // Cancel and back stay hidden during the sync; the result dialogs later reveal the
            // back arrow but never the cancel action.
            navigationBar.mLeftAction.setVisibility(View.INVISIBLE);
            navigationBar.mBackButton.setVisibility(View.INVISIBLE);
            navigationBar.mBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClicked(v);
                }
            });
            mOkButton = findViewById(R.id.importing_data_from_meter_view_ok_button);
            mOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOkClicked(v);
                }
            });
            mOkButton.setVisibility(View.GONE);

            mTitleImageView = (ImageView) findViewById(R.id.belnovel_connect_peripheral_meter_image_view);
            progressBar = (ProgressBar) findViewById(R.id.progress_bar);
            IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
            PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
            // The image URL is the download base followed by imageUrl, and the image is loaded
            // only once the view's width is known.
            if (!stringService.IsNullOrEmpty(BelnovelPeripheralSyncHandler.getStaticObject().imageUrl)) {
                IMutableString fullURL = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
                fullURL.AppendString(NetRequestTypes.BELNOVEL_IMAGE_FILE_DOWNLOAD_URL).
                        AppendString(BelnovelPeripheralSyncHandler.getStaticObject().imageUrl);
                // The image is requested at the measured width of the view.
                ViewUtils.getViewWidth(mTitleImageView, width -> loadTitleImage(fullURL, width));

            }

            mMeterSyncedStatus = (TextView) findViewById(R.id.meter_sync_info);
            mMeterSyncedStatus.setVisibility(View.GONE);
            mReadingInstructionsWebView = (WebView) findViewById(R.id.meter_sync_info_web_view);
            // JavaScript is enabled for the instruction HTML, and the class-level
            // SetJavaScriptEnabled lint suppression covers this line. The safe browsing start
            // result is ignored.
            WebView.startSafeBrowsing(this, result -> { });
            mReadingInstructionsWebView.getSettings().setSafeBrowsingEnabled(true);
            mReadingInstructionsWebView.getSettings().setJavaScriptEnabled(true);
            mReadingInstructionsWebView.setVisibility(View.VISIBLE);
            // meterName holds the reading instructions, wrapped in a page that links the app's
            // bundled stylesheet.
            if (meterName != null) {
                String style = "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/learning_library.css\"></head><body>";
                style += meterName + "</body></html>";
                mReadingInstructionsWebView.loadDataWithBaseURL("", style, "text/html", "UTF-8", "");
            } else {
                // Without instructions, modes 6, 7 and 8 each show their own label and generic
                // icon and hide the image progress bar; other modes keep the layout's defaults.
                if (BelnovelPeripheralSyncHandler.getStaticObject().launchMode == 6) {
                    mMeterSyncedStatus.setText(getResources().getString(R.string.data_sync_view_sync_info_label));
                    progressBar.setVisibility(View.GONE);
                    mTitleImageView.setVisibility(View.VISIBLE);
                    mTitleImageView.setImageResource(R.drawable.home_pair_bg_meter_icon);
                } else if (BelnovelPeripheralSyncHandler.getStaticObject().launchMode == 7) {
                    mMeterSyncedStatus.setText(getResources().getString(R.string.Blood_Pressure_Meter_Data_Sync_View_Info_Label));
                    progressBar.setVisibility(View.GONE);
                    mTitleImageView.setVisibility(View.VISIBLE);
                    mTitleImageView.setImageResource(R.drawable.generic_bp_monitor_sync_icon);
                } else if (BelnovelPeripheralSyncHandler.getStaticObject().launchMode == 8) {
                    mMeterSyncedStatus.setText(getResources().getString(R.string.Weight_Scale_Data_Sync_View_Info_Label));
                    progressBar.setVisibility(View.GONE);
                    mTitleImageView.setVisibility(View.VISIBLE);
                    mTitleImageView.setImageResource(R.drawable.generic_weight_scale_sync_icon);
                }
                // In every mode without instructions, the status text replaces the web view.
                mMeterSyncedStatus.setVisibility(View.VISIBLE);
                mReadingInstructionsWebView.setVisibility(View.GONE);
            }

            // The circle shows syncMessage and spins until a result dialog calls stop().
            mProgressImageView = (CircleProgressView) findViewById(R.id.cpv_circle_progress);
            mProgressImageView.mTitleTextView.setText(syncMessage);
            mProgressImageView.start();

            // Cancel and the right button are kept out of screen reader focus.
            AccessibilityHandler.setAccessibilityTextForButton(navigationBar.mLeftAction, getString(R.string.LBL_CANCEL));
            AccessibilityHandler.SetImportantForAccessibility(navigationBar.mLeftAction, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            AccessibilityHandler.SetImportantForAccessibility(navigationBar.mRightButton, View.IMPORTANT_FOR_ACCESSIBILITY_NO);


        }

        /**
         * Requests a copy resized to the measured width, and the callback hides the progress bar
         * once it loads. The handler's context, not this activity, is given to ImageLoader.
         */
        private void loadTitleImage(IMutableString fullURL, int width) {
            final String url = ResizedImageDownloadUrl.GetUrl(width, fullURL.ReturnString());
            ImageLoader.load(BelnovelPeripheralSyncHandler.getStaticObject().context, mTitleImageView, url, new ImageLoadCallback(BelnovelSyncActivity.this));
        }

        private void onBackClicked(View v) {
            onBackPressed();
        }

        /**
         * For application type 6 with onboarding complete, OK opens a new weight entry. Otherwise
         * it goes to the controller, if both the handler and the controller still exist. The first
         * branch does not check the handler for null.
         */
        private void onOkClicked(View v) {
            OnboardingFlowManager sOnboardingFlowManager = BaseController.sOnboardingFlowManager;
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6 && sOnboardingFlowManager.IsOnboardingComplete()) {
                openWeightEntryFromSyncError();
            } else if (BelnovelPeripheralSyncHandler.getStaticObject() != null && BelnovelPeripheralSyncHandler.getStaticObject().controller != null) {
                BelnovelPeripheralSyncHandler.getStaticObject().controller.OnOkButtonClick();
            }
        }

        /**
         * Opens a new weight entry, forwarding the handler's launch mode, drawer flag and logbook
         * identifier.
         */
        private void openWeightEntryFromSyncError() {
            Intent weightEntryIntent = new Intent(this, WeightEntryActivity.class);
            weightEntryIntent.putExtra("IS_EDIT_REQUIRED", false);
            weightEntryIntent.putExtra("IS_NEW_ENTRY", true);
            weightEntryIntent.putExtra("LAUNCH_MODE", BelnovelPeripheralSyncHandler.getStaticObject().launchMode);
            weightEntryIntent.putExtra("FROM_DRAWER_MENU", BelnovelPeripheralSyncHandler.getStaticObject().isFromDrawer);
            weightEntryIntent.putExtra("FROM_LOGBOOK", BelnovelPeripheralSyncHandler.getStaticObject().logbookIdentifier);
            weightEntryIntent.putExtra("FROM_SYNC_ERROR", true);
            startActivity(weightEntryIntent);
        }

        /**
         * Both the navigation bar cleanup and super.onDestroy run only when mDsmApplication is
         * set.
         */
        @Override
        protected void onDestroy() {
            if (mDsmApplication != null) {
                if (navigationBar != null)
                    navigationBar.OnDestroy();
                super.onDestroy();
            }

        }
    }

    /**
     * Both dialog handlers forward to the controller before dismissing, so the controller must
     * still exist when a button is pressed.
     */
    private void onTryAgainClicked(DialogInterface dialog, int which) {
        controller.OnSyncingFailedDialogTryAgainButtonClick();
        dialog.dismiss();

    }

    private void onCloseClicked(DialogInterface dialog, int which) {
        controller.OnSyncingFailedDialogCloseButtonClick();
        dialog.dismiss();
    }


    /**
     * openBPEntry, openElogEntry and openWeightEntry open an existing entry for editing and pass
     * the launch mode. The weight screen also gets FROM_DRAWER_MENU true regardless of
     * isFromDrawer.
     */
    private void openBPEntry() {
        Intent elogEntryIntent = new Intent(context, BPEntryActivity.class);
        elogEntryIntent.putExtra("IS_EDIT_REQUIRED", true);
        elogEntryIntent.putExtra("IS_NEW_ENTRY", false);
        elogEntryIntent.putExtra("LAUNCH_MODE", launchMode);
        context.startActivity(elogEntryIntent);

    }

    private void openElogEntry() {
        Intent elogEntryIntent = new Intent(context, ElogEntryActivity.class);
        elogEntryIntent.putExtra("IS_EDIT_REQUIRED", true);
        elogEntryIntent.putExtra("IS_NEW_ENTRY", false);
        elogEntryIntent.putExtra("LAUNCH_MODE", launchMode);
        context.startActivity(elogEntryIntent);

    }

    private void openWeightEntry() {
        Intent weightEntryIntent = new Intent(context, WeightEntryActivity.class);
        weightEntryIntent.putExtra("IS_EDIT_REQUIRED", true);
        weightEntryIntent.putExtra("IS_NEW_ENTRY", false);
        weightEntryIntent.putExtra("FROM_DRAWER_MENU", true);
        weightEntryIntent.putExtra("LAUNCH_MODE", launchMode);
        context.startActivity(weightEntryIntent);

    }

    /**
     * Called from initialize each time, so the controller gets the field values current at that
     * moment.
     */
    private void createController() {
        controller = new BelnovelPeripheralSyncController(this, launchMode, categoryType, peripheralId, deviceDTO);
    }

    public void SetIsFromDrawer(boolean isFromDrawer) {
        this.isFromDrawer = isFromDrawer;
    }


    public void SetLogbookIdentifier(String logbookIdentifier) {
        this.logbookIdentifier = logbookIdentifier;
    }
}
