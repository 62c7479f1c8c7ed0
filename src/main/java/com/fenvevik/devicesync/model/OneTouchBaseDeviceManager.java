/*
 * Manages meter pairing, scanning and a queue of meter operations over Bluetooth LE. Paired
 * devices are stored as a JSON list in shared preferences. Which key holds that list depends on
 * mIsInitialized, and a one-time migration copies the older key's list into the newer key. A
 * standard LE scan or a companion-device association passes each scanned device through
 * discoverScannedDevice into a DeviceDiscoveryWorker, which relays the devices it finds to the
 * registered listeners; an optional Handler timeout ends the scan and reports the discovered list.
 * Meter requests are pushed onto mOperationStack, and executeOperation starts the top item only
 * when no item is IN_PROGRESS; popStackAndExecuteNext removes a finished item and starts the next
 * one.
 */
package com.fenvevik.devicesync.model;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanResult;
import android.companion.CompanionDeviceManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.location.LocationManagerCompat;

import app.association.AssociationHelper;
import app.command.BleConnectionManager;
import app.command.ClockSyncOperation;
import app.command.CountCommand;
import app.command.DeviceDiscoveryWorker;
import app.command.DeviceInfoOperation;
import app.command.DeviceScanner;
import app.command.GlucoseCounterOperation;
import app.command.GlucoseRecordsOperation;
import app.command.TargetRangeOperation;
import app.sync.AnalyticsService;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.getkeepsafe.relinker.MissingLibraryException;
import com.getkeepsafe.relinker.ReLinker;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.fenvevik.devicesync.analytics.enums.AnalyticsEventLabel;
import com.fenvevik.devicesync.strings.StringType;
import com.fenvevik.devicesync.communication.cdm.DeviceFoundListener;
import com.fenvevik.devicesync.licensecheck.LicenseChecker;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceManagerState;
import com.fenvevik.devicesync.enumeration.OneTouchError;
import com.fenvevik.devicesync.enumeration.OneTouchLogLevel;
import com.fenvevik.devicesync.listener.BondListener;
import com.fenvevik.devicesync.listener.OneTouchDeviceManagerListener;
import com.fenvevik.devicesync.listener.OperationCompletionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import license.LicenseManager2;
import operation.DeviceInfoStackItem;
import operation.OperationStackItem;
import operation.OperationState;
import operation.ReadBloodGlucoseStackItem;
import operation.WriteClockStackItem;
import operation.WriteMealTagStackItem;
import operation.WriteTargetRangeStackItem;
import receiver.BondStateReceiver;
import util.AnalyticsFlags;
import util.AnalyticsInitializer;
import util.AnalyticsValueMapper;
import util.ClockValidator;
import util.ConnectionTimer;
import util.Prefs;

/**
 * The type One touch base device manager is used for scanning, pairing and communicating with a meter.
 * Any features provided by manager should be used via this class.
 */
public abstract class OneTouchBaseDeviceManager {

    /**
     * Serves as both the shared-preferences file name and, while mIsInitialized is false, the key
     * that holds the paired-device list inside that file.
     */
    private static final String PAIRED_DEVICES = "PAIRED_DEVICES";
    /**
     * Key for the paired-device list while mIsInitialized is true; the migration copies the older
     * list here.
     */
    private static final String PREF_PAIRED_DEVICES_SDKPLUS = "PREF_PAIRED_DEVICES_SDKPLUS";
    /**
     * Serves as both the preferences file name and the boolean key inside it.
     */
    private static final String AUTO_CLOCK_SYNC_PREFERENCE = "AUTO_CLOCK_SYNC_PREFERENCE";
    /**
     * Inclusive bounds checked by bloodGlucoseValueIsValid: 60 and 300 pass, 59 and 301 fail.
     */
    private static final int BLOOD_GLUCOSE_TARGET_MIN = 60;
    private static final int BLOOD_GLUCOSE_TARGET_MAX = 300;
    public static final int MAX_EVENT_TAGS_SUPPORTED_ON_METER = 5;
    /**
     * A Reflect-type meter whose record counter equals this value is read in two steps in
     * executeOperation: a first read supplies the anchor of the latest record, and a second read
     * uses that anchor as its index.
     */
    public static final int REFLECT_DEVICE_MAX_RECORD_COUNT = 750;

    /**
     * Shared by all instances; it reads and writes the paired-device JSON as a List of
     * OneTouchDevice.
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();
    // Listeners remove themselves while being notified (a finished scan), so the notification
    // loops iterate over a snapshot.
    private final List<OneTouchDeviceManagerListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Items are pushed by the on...Requested methods, and executeOperation always takes the top
     * one, so waiting requests run last-in first-out. An item leaves the stack only through
     * popStackAndExecuteNext, and while any item is IN_PROGRESS no other item starts.
     */
    protected final Stack<OperationStackItem> mOperationStack = new Stack<>();

    /**
     * Rebuilt by initializeDiscoveringWorker at the start of each scan. While it is null, scanned
     * devices are dropped and cancelScanForDevices does nothing.
     */
    @Nullable
    protected DeviceDiscoveryWorker mDiscoveringWorker;
    protected Context mApplicationContext;
    /**
     * Static, so every instance shares it; each run of the main constructor replaces it with a new
     * empty map.
     */
    public static Map<String, BluetoothGatt> mPairedDevices;
    /**
     * Chooses where the paired-device list lives. When true, reads go through the migration and
     * writes go to the SDK+ key. When false, both reads and writes use the PAIRED_DEVICES key.
     */
    protected boolean mIsInitialized;
    /**
     * Set first by the constructor, then replaced by notifyObserversWithChangedState each time
     * serviceIsReady fails or the adapter reports a state change.
     */
    private OneTouchDeviceManagerState mState;

    /**
     * Both preference files are opened on the application context in the constructor.
     */
    private SharedPreferences mPairedDevicesSharedPreferences;
    private SharedPreferences mAutoClockSyncSharedPreferences;

    /**
     * Null on hardware without a Bluetooth adapter; serviceIsReady checks for null before any
     * other use.
     */
    public BluetoothAdapter mBluetoothAdapter;
    /**
     * Used by unpair to drop the connection of a device that has been removed.
     */
    private BleConnectionManager mOneTouchBluetoothProcessor;

    /**
     * Scan callback of the latest standard scan. While it is null, a standard cancelScanForDevices
     * returns before stopping the worker or notifying listeners.
     */
    @Nullable
    private DeviceScanner mOneTouchScanCallback;

    /**
     * Leaves every field at its default, so the context, preferences, adapter and connection
     * manager stay unset until they are assigned elsewhere.
     */
    public OneTouchBaseDeviceManager() {
    }

    @VisibleForTesting
    protected OneTouchBaseDeviceManager(Context context) {
        // Loads the native libraries by default; the two-argument form lets a caller skip them.
        this(context, true);
    }

    /**
     * Works on the application context so that preferences and receivers do not hold the caller.
     * Time-zone data and native libraries are loaded before the analytics and license calls below.
     */
    protected OneTouchBaseDeviceManager(Context context, boolean loadNativeLibs) {
        mApplicationContext = context.getApplicationContext();
        AndroidThreeTen.init(mApplicationContext);
        if(loadNativeLibs) loadNativeLibraries(mApplicationContext);

        mAutoClockSyncSharedPreferences = mApplicationContext.getSharedPreferences(AUTO_CLOCK_SYNC_PREFERENCE, Context.MODE_PRIVATE);
        mPairedDevicesSharedPreferences = mApplicationContext.getSharedPreferences(PAIRED_DEVICES, Context.MODE_PRIVATE);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The starting state is READY when an adapter exists, supports LE and is on, BLUETOOTH_OFF
        // when it is off, and BLUETOOTH_NOT_SUPPORTED otherwise. Only in the supported case is the
        // adapter-state receiver registered, so in the unsupported case mState changes only
        // through serviceIsReady.
        if (mBluetoothAdapter != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            mState = mBluetoothAdapter.isEnabled() ? OneTouchDeviceManagerState.READY : OneTouchDeviceManagerState.BLUETOOTH_OFF;
            subscribeForBluetoothChanges(mApplicationContext);
        } else {
            mState = OneTouchDeviceManagerState.BLUETOOTH_NOT_SUPPORTED;
        }

        // Analytics, license sync and upload scheduling run only when one of the two flags is set;
        // the starting state is sent as a manager-state event.
        if(AnalyticsFlags.isAnalyticsEnabled() || AnalyticsFlags.isDebugAnalytics()) {
            AnalyticsInitializer.initialize(context);
            LicenseManager2.getInstance(context).syncLicense();
            AnalyticsService.getInstance(context).scheduleUpload();
            AnalyticsService.getInstance(context).sendDeviceAndAppInfo();
            AnalyticsService.getInstance(context).sendEvent(AnalyticsEventLabel.BLUETOOTH_MANAGER_STATE, AnalyticsValueMapper.map(mState));
        }

        // One receiver, registered on the application context for the four actions below, maps
        // Bluetooth link events to listener callbacks for stored devices.
        BondStateReceiver bondStateReceiver = new BondStateReceiver();
        bondStateReceiver.setListener(new BondListener() {
            @Override
            public void onDeviceBond(BluetoothDevice device) {
                // ignore...
            }

            @Override
            public void onDeviceConnected(BluetoothDevice device) {
                // Matches the connected address against the stored identifiers, ignoring case. The
                // connection-time event is sent inside the listener loop, so one event goes out
                // per listener.
                List<OneTouchDevice> allDevices = getPairedDevices();
                for (OneTouchDevice savedDevice : allDevices) {
                    if (savedDevice.getIdentifier().equalsIgnoreCase(device.getAddress())) {
                        for (OneTouchDeviceManagerListener listener : mListeners) {
                            AnalyticsService.getInstance(context).sendEvent(AnalyticsEventLabel.METER_CONNECTION_TIME, ConnectionTimer.getElapsedTime());
                            listener.onDeviceConnected(savedDevice);
                        }
                    }
                }
            }

            @Override
            public void onDeviceFound(BluetoothDevice device) {
                // Uses the same address match as for a connection, but clears the connection
                // manager's GATT map before each listener is told that the saved device connected.
                List<OneTouchDevice> allDevices = getPairedDevices();
                for (OneTouchDevice savedDevice : allDevices) {
                    if (savedDevice.getIdentifier().equalsIgnoreCase(device.getAddress())) {
                        for (OneTouchDeviceManagerListener listener : mListeners) {
                            BleConnectionManager.getInstance(mApplicationContext).clearGattMap();
                            listener.onDeviceConnected(savedDevice);
                        }
                    }
                }
            }

            @Override
            public void onFailure() {
                // The elapsed connection timer is reported as the disconnection time.
                AnalyticsService.getInstance(context).sendEvent(AnalyticsEventLabel.METER_DISCONNECTION_TIME, ConnectionTimer.getElapsedTime());
            }
        });
        mApplicationContext.registerReceiver(bondStateReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        mApplicationContext.registerReceiver(bondStateReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        mApplicationContext.registerReceiver(bondStateReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED));
        mApplicationContext.registerReceiver(bondStateReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));

        // Replaces the static map, so a map built by an earlier instance is discarded.
        mPairedDevices = new HashMap<>();
        mOneTouchBluetoothProcessor = BleConnectionManager.getInstance(context);
    }

    /**
     * Initialize discovering worker needed for scanning.
     *
     * @param context the context
     */
    public void initializeDiscoveringWorker(Context context) {
        // Each call builds a new worker, dropping the previous worker and the devices it had
        // found; the worker's callback relays every found device to each listener.
        mDiscoveringWorker = new DeviceDiscoveryWorker(context, device -> {
            for (OneTouchDeviceManagerListener listener : mListeners)
                listener.onDeviceFound(device);
        });
    }

    /**
     * Return paired devices in format of SDK+
     *
     * @param storedPairedDevices Paired devices stored by old MCK
     * @param persistedDevicesKey Key for persisted devices
     * @return Paired devices stored by old MCK plus SDK+
     */
    private String getPairedDeviceFromPreference(String storedPairedDevices, String persistedDevicesKey) {
        // Returns only the value stored under persistedDevicesKey, which may be null, when
        // storedPairedDevices is empty or "[]". Otherwise it returns storedPairedDevices followed
        // directly by the stored string. migrateMCKTOSDKSharePref calls this only when the first
        // argument is null or "[]".
        if (TextUtils.isEmpty(storedPairedDevices) || storedPairedDevices.equalsIgnoreCase("[]")) {
            return mPairedDevicesSharedPreferences.getString(persistedDevicesKey, null);
        }
        return storedPairedDevices + mPairedDevicesSharedPreferences.getString(persistedDevicesKey, null);
    }

    /**
     * With mIsInitialized set, the read goes through the migration, which may write the SDK+ key
     * as a side effect. An empty value or unparsable JSON yields an empty set. The TreeSet sorts
     * devices by OneTouchDevice's natural ordering and drops entries that compare as equal.
     */
    private TreeSet<OneTouchDevice> getPersistedDevices() {
        List<OneTouchDevice> persistedDevices = new ArrayList<>();
        String persistedJsonValue;

        if (mIsInitialized)
            persistedJsonValue = migrateMCKTOSDKSharePref();
        else
            persistedJsonValue = mPairedDevicesSharedPreferences.getString(PAIRED_DEVICES, null);

        if (!TextUtils.isEmpty(persistedJsonValue))
            try {
                persistedDevices = OBJECT_MAPPER.readValue(persistedJsonValue, new TypeReference<List<OneTouchDevice>>() {
                });
            } catch (IOException ex) {
                // There is no device or corrupted data in shared preferences. An empty devices will be returned.
            }

        return new TreeSet<>(persistedDevices);
    }


    /**
     * Check the device is paired or not
     *
     * @param oneTouchDevice OneTouch device
     * @return true if device is paired, false otherwise
     */
    private boolean isPaired(@NonNull OneTouchDevice oneTouchDevice) {
        // Compares identifiers exactly, including case, and reads and parses the preferences on
        // every call.
        for (OneTouchDevice savedDevice : getPairedDevices())
            if (savedDevice.getIdentifier().equals(oneTouchDevice.getIdentifier()))
                return true;

        return false;
    }

    /**
     * While the UPGRADE_FROM_MCK_TO_SDKPLUS flag is unset and the SDK+ list is null or "[]", the
     * old PAIRED_DEVICES JSON is parsed and written to the SDK+ key, then the flag is set.
     * Example: with the flag false, no SDK+ value and one device under PAIRED_DEVICES, it returns
     * that JSON and the SDK+ key now holds the list. With the flag set, it returns the SDK+ value
     * unchanged.
     */
    private String migrateMCKTOSDKSharePref() {
        List<OneTouchDevice> persistedDevices = new ArrayList<>();
        String persistedJsonValue = mPairedDevicesSharedPreferences.getString(PREF_PAIRED_DEVICES_SDKPLUS, null);

        boolean isMckSdkPlusMigrationDone = mPairedDevicesSharedPreferences
                .getBoolean("UPGRADE_FROM_MCK_TO_SDKPLUS", false);

        if (!isMckSdkPlusMigrationDone && (persistedJsonValue == null || persistedJsonValue.equalsIgnoreCase("[]"))) {
            persistedJsonValue = getPairedDeviceFromPreference(persistedJsonValue, PAIRED_DEVICES);
            if (persistedJsonValue != null) {
                try {
                    persistedDevices = OBJECT_MAPPER.readValue(persistedJsonValue, new TypeReference<List<OneTouchDevice>>() {
                    });
                    // The list is parsed and then written again, so only JSON the mapper could
                    // read reaches the SDK+ key; on a parse failure the SDK+ key is left
                    // untouched.
                    String newPersistedDevices = OBJECT_MAPPER.writeValueAsString(new ArrayList<>(persistedDevices));
                    mPairedDevicesSharedPreferences.edit().
                            putString(PREF_PAIRED_DEVICES_SDKPLUS, newPersistedDevices)
                            .apply();
                } catch (IOException e) {
                    // Ignore... Corrupted data in shared preferences.
                }
            }
            // The flag is set whether or not an old list existed or parsed, so the migration runs
            // at most once; commit writes it synchronously.
            mPairedDevicesSharedPreferences.edit().
                    putBoolean("UPGRADE_FROM_MCK_TO_SDKPLUS", true).commit();
        }

        return persistedJsonValue;
    }

    /**
     * mState is updated before listeners run, so a listener that calls getManagerState sees the
     * new state.
     */
    private void notifyObserversWithChangedState(OneTouchDeviceManagerState state) {
        mState = state;
        for (OneTouchDeviceManagerListener listener : mListeners)
            listener.onStateChanged(state);
    }

    /**
     * Checks first for an adapter with LE support, then that the adapter is enabled. On a failed
     * check it sends an analytics event, updates mState and notifies listeners before returning
     * false, so every caller's readiness check also broadcasts the state.
     */
    private boolean serviceIsReady(@NonNull Context context) {
        if (mBluetoothAdapter == null || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            AnalyticsService.getInstance(context).sendEvent(AnalyticsEventLabel.BLUETOOTH_MANAGER_STATE,
                    AnalyticsValueMapper.map(OneTouchDeviceManagerState.BLUETOOTH_NOT_SUPPORTED));
            notifyObserversWithChangedState(OneTouchDeviceManagerState.BLUETOOTH_NOT_SUPPORTED);
            return false;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            AnalyticsService.getInstance(context).sendEvent(AnalyticsEventLabel.BLUETOOTH_MANAGER_STATE,
                    AnalyticsValueMapper.map(OneTouchDeviceManagerState.BLUETOOTH_OFF));
            notifyObserversWithChangedState(OneTouchDeviceManagerState.BLUETOOTH_OFF);
            return false;
        }
        return true;
    }

    /**
     * Add a One touch device manager state listener.
     *
     * @param listener the listener
     */
    public void addListener(OneTouchDeviceManagerListener listener) {
        // A listener already present, judged by equals, is not added again.
        if (!mListeners.contains(listener))
            mListeners.add(listener);
    }

    /**
     * Return true if blood glucose is valid.
     *
     * @param value that should be checked
     * @return valid blood glucose
     */
    protected boolean bloodGlucoseValueIsValid(int value) {
        return value >= BLOOD_GLUCOSE_TARGET_MIN && value <= BLOOD_GLUCOSE_TARGET_MAX;
    }

    /**
     * Stop device scanner service.
     *
     * @param context       the context
     * @param companionScan Check related to companion device manager or standard scan.
     */
    public void cancelScanForDevices(Context context, boolean companionScan) {
        // Does nothing without a worker or when Bluetooth is not ready, though serviceIsReady
        // still notifies listeners. A companion scan has no LE scanner callback to stop, so that
        // step is skipped for it.
        if (mDiscoveringWorker != null && serviceIsReady(context.getApplicationContext())) {
            if (!companionScan) {
                if (mOneTouchScanCallback == null)
                    return;

                mBluetoothAdapter.getBluetoothLeScanner().stopScan(mOneTouchScanCallback);
            }

            mDiscoveringWorker.stop();

            for (OneTouchDeviceManagerListener listener : mListeners) {
                // Each listener receives the worker's discovered devices with a null error.
                listener.onScanComplete(mDiscoveringWorker.getDiscoveredDevices(), null);
            }
        }
    }

    /**
     * Discover Device
     *
     * @param intent
     */
    public void discoverDevice(Intent intent) {
        // The intent must carry a ScanResult with a scan record; if either is null, this line
        // throws a NullPointerException.
        ScanResult scanResult = intent.getParcelableExtra(CompanionDeviceManager.EXTRA_DEVICE);
        discoverScannedDevice(new ScannedBluetoothDevice(scanResult.getScanRecord().getBytes(), scanResult.getDevice()));
    }

    /**
     * Returns the true if auto clock sync enabled.
     *
     * @return the auto clock sync result
     */
    public boolean getAutoClockSync() {
        // Defaults to false until setAutoClockSync stores a value.
        return mAutoClockSyncSharedPreferences.getBoolean(AUTO_CLOCK_SYNC_PREFERENCE, false);
    }

    /**
     * Get the current state's listeners
     *
     * @return the listeners for current state
     */
    @VisibleForTesting
    List<OneTouchDeviceManagerListener> getListeners() {
        // Returns the live list rather than a copy.
        return mListeners;
    }

    /**
     * Returns the manager state.
     *
     * @return the manager state
     */
    public OneTouchDeviceManagerState getManagerState() {
        return mState;
    }

    /**
     * Returns the discovered and saved devices from shared preferences.
     *
     * @return the paired devices
     */
    public List<OneTouchDevice> getPairedDevices() {
        // Returns a new list on each call, in the TreeSet's sorted order; changing the returned
        // list does not change the stored devices.
        return new ArrayList<>(getPersistedDevices());
    }

    /**
     * A missing location service counts as disabled.
     */
    boolean isLocationServiceEnabled(Context context) {
        LocationManager locationService = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationService != null && LocationManagerCompat.isLocationEnabled(locationService);
    }

    /**
     * The three libraries share one try block, so if an earlier load fails the later ones are not
     * attempted.
     */
    protected void loadNativeLibraries(Context context) {
        // These libraries are loaded before any license or logging call that uses them. A host
        // without them (no Android ABI) runs on; LicenseChecker still decides every operation.
        try {
            ReLinker.loadLibrary(context, "string");
            ReLinker.loadLibrary(context, StringType.LICENSE_NATIVE_LIBRARY.get());
            ReLinker.loadLibrary(context, StringType.LOGGING_NATIVE_LIBRARY.get());
        } catch (MissingLibraryException | UnsatisfiedLinkError ignored) {
        }
    }

    /**
     * Each request method follows the same pattern: push the item, then try to run it. If another
     * item is IN_PROGRESS, executeOperation returns at once and the new item waits on the stack.
     */
    void onDeviceInfoRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context, @NonNull CompletionListener<OneTouchDeviceInfo> completionListener) {
        mOperationStack.push(new DeviceInfoStackItem(context, oneTouchDevice, completionListener));
        executeOperation();
    }

    void onGlucoseRecordsRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context, @Nullable Integer recordCount, @Nullable BloodGlucoseTestType testType, @NonNull CompletionListener<BloodGlucoseRecordResponse> completionListener) {
        // A count of 0 becomes null, meaning no limit. A negative count stays and is later
        // rejected by the <= 0 check in executeOperation.
        if (recordCount != null && recordCount == 0) recordCount = null;
        mOperationStack.push(new ReadBloodGlucoseStackItem(context, oneTouchDevice, completionListener, recordCount, testType));
        executeOperation();
    }

    void onWriteClockRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context, @NonNull Long clockTime, @NonNull CompletionListener<Void> completionListener) {
        mOperationStack.push(new WriteClockStackItem(context, oneTouchDevice, completionListener, clockTime));
        executeOperation();
    }

    void onWriteMealTag(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context, @NonNull Integer mealTag, @NonNull CompletionListener<java.lang.Integer> completionListener) {
        mOperationStack.push(new WriteMealTagStackItem(context, oneTouchDevice, completionListener, mealTag));
        executeOperation();
    }

    void onWriteTargetRangeRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context, @NonNull BloodGlucoseTargetType targetType, @NonNull Integer newRangeValue, @NonNull CompletionListener<java.lang.Integer> completionListener) {
        // The target type name is stored under "BG_TARGET_RANGE" before any validation, so it is
        // saved even when the write is rejected later.
        Prefs.saveValue(context, "BG_TARGET_RANGE", targetType.toString());
        mOperationStack.push(new WriteTargetRangeStackItem(context, oneTouchDevice, completionListener, targetType, newRangeValue));
        executeOperation();
    }

    /**
     * Pair a new device.
     *
     * @param oneTouchDevice     OneTouch device
     * @param completionListener the completion listener
     */
    public void pair(@NonNull Context context, @NonNull OneTouchDevice oneTouchDevice, @NonNull CompletionListener<Void> completionListener) {
        // Without a ready adapter the listener fails with FAILED_TO_CONNECT, and the device is not
        // saved.
        if (serviceIsReady(context)) {
            BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(oneTouchDevice.getIdentifier());

            if (bluetoothDevice == null) {
                completionListener.onFailure(OneTouchError.FAILED_TO_CONNECT.setReason(OneTouchBaseDeviceManager.class.getSimpleName() + " bluetoothDevice doesn't found during pairing. it's null."));
                return;
            }

            // An already-bonded device is saved and reported as a success at once, with no bond
            // broadcast involved.
            if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                AnalyticsService.getInstance(context).sendEvent(AnalyticsEventLabel.METER_TYPE, AnalyticsValueMapper.map(oneTouchDevice.mOneTouchDeviceType));
                savePairedDevice(oneTouchDevice);
                completionListener.onSuccess(oneTouchDevice);
                return;
            }

            // This per-pairing receiver is registered on the caller's context and unregistered on
            // bond success or failure; connect and found events are ignored.
            BondStateReceiver deviceBondReceiver = new BondStateReceiver();
            deviceBondReceiver.setListener(new BondListener() {
                @Override
                public void onDeviceBond(BluetoothDevice device) {
                    context.unregisterReceiver(deviceBondReceiver);
                    savePairedDevice(oneTouchDevice);

                    AnalyticsService.getInstance(context).sendEvent(AnalyticsEventLabel.METER_TYPE, AnalyticsValueMapper.map(oneTouchDevice.mOneTouchDeviceType));
                    completionListener.onSuccess(oneTouchDevice);
                }

                @Override
                public void onDeviceConnected(BluetoothDevice device) {
                    // ignore...
                }

                @Override
                public void onDeviceFound(BluetoothDevice device) {
                    // ignore...
                }

                @Override
                public void onFailure() {
                    context.unregisterReceiver(deviceBondReceiver);
                    OneTouchError error = OneTouchError.OPERATION_FAILED;
                    completionListener.onFailure(error.setReason(OneTouchBaseDeviceManager.class.getSimpleName() + " failed to bond with meter."));
                    AnalyticsService.getInstance(context).sendEvent(AnalyticsEventLabel.ERROR, AnalyticsValueMapper.map(error));
                }
            });
            context.registerReceiver(deviceBondReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
            context.registerReceiver(deviceBondReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));
            context.registerReceiver(deviceBondReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED));
            context.registerReceiver(deviceBondReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
            // Bonding starts only after the receivers are registered, so the resulting bond
            // broadcast cannot arrive before anything is listening.
            bluetoothDevice.createBond();
        } else {
            completionListener.onFailure(OneTouchError.FAILED_TO_CONNECT.setReason("Bluetooth is off or not supported."));
        }
    }

    /**
     * Pop the current operation on stack and executes next action.
     *
     * @param topStackItem the current operation stack item
     */
    protected void popStackAndExecuteNext(OperationStackItem topStackItem) {
        // Removes the given item wherever it sits, since newer items may have been pushed above it
        // while it ran, then starts the next item.
        mOperationStack.remove(topStackItem);
        executeOperation();
    }

    /**
     * Remove a listener from One touch device manager.
     *
     * @param listener the listener that should be removed
     */
    public void removeListener(OneTouchDeviceManagerListener listener) {
        // Removes only the first equal listener. The copy-on-write list lets the loop keep
        // iterating its snapshot after the removal.
        for (OneTouchDeviceManagerListener existListener : mListeners)
            if (existListener.equals(listener)) {
                mListeners.remove(existListener);
                break;
            }
    }

    /**
     * Add a device to the devices saved in shared preferences.
     *
     * @param device the device that should be saved
     */
    @VisibleForTesting
    void savePairedDevice(OneTouchDevice device) {
        // Reads, adds and writes the whole list. A device that compares equal to one already
        // stored leaves the set unchanged, so the stored entry is not replaced.
        TreeSet<OneTouchDevice> devicesToSave = getPersistedDevices();
        devicesToSave.add(device);

        savePairedDevices(devicesToSave);
    }

    /**
     * Save devices to shared preferences.
     *
     * @param devicesToSave the devices list that should be saved
     */
    public void savePairedDevices(TreeSet<OneTouchDevice> devicesToSave) {
        String newPersistedDevices;
        try {
            // When mIsInitialized is false and the migration flag is unset, the migration runs
            // first, so the old-key list reaches the SDK+ key before PAIRED_DEVICES is
            // overwritten. If serialization fails, the stored data is left unchanged.
            if (mIsInitialized) {
                newPersistedDevices = OBJECT_MAPPER.writeValueAsString(new ArrayList<>(devicesToSave));
                mPairedDevicesSharedPreferences.edit().
                        putString(PREF_PAIRED_DEVICES_SDKPLUS, newPersistedDevices)
                        .apply();
            } else {
                if (!mPairedDevicesSharedPreferences
                        .getBoolean("UPGRADE_FROM_MCK_TO_SDKPLUS", false))
                    migrateMCKTOSDKSharePref();
                newPersistedDevices = OBJECT_MAPPER.writeValueAsString(new ArrayList<>(devicesToSave));
                mPairedDevicesSharedPreferences.edit().
                        putString(PAIRED_DEVICES, newPersistedDevices)
                        .apply();

            }
        } catch (JsonProcessingException e) {
            // Ignore...
        }
    }

    /**
     * Scan for devices.
     *
     * @param context       the context
     * @param discoveryTime the discovery time to scan
     */
    public void scanForDevices(@NonNull Context context, @Nullable final Long discoveryTime) {
        // Steps run in order: Bluetooth readiness, location, a new worker, a new scan callback,
        // scan start, then the timeout.
        Context applicationContext = context.getApplicationContext();
        if (!serviceIsReady(context)) {
            // When Bluetooth is not ready, any earlier standard scan is stopped and its discovered
            // list is reported.
            cancelScanForDevices(applicationContext, false);
            return;
        }

        // Without location services the scan does not start, and listeners get an empty list with
        // LOCATION_SERVICE_NOT_ENABLED.
        if (!isLocationServiceEnabled(applicationContext)) {
            sendScanCompleteCallback(OneTouchError.LOCATION_SERVICE_NOT_ENABLED.setReason(OneTouchBaseDeviceManager.class.getSimpleName() + " location service is disabled."));
            return;
        }

        initializeDiscoveringWorker(context);

        mOneTouchScanCallback = new DeviceScanner(applicationContext);
        // Each scanned device passes through discoverScannedDevice, which drops devices that are
        // already paired.
        mOneTouchScanCallback.setListener(device -> discoverScannedDevice(device));

        mBluetoothAdapter.getBluetoothLeScanner().startScan(mOneTouchScanCallback);
        // A null or non-positive discoveryTime lets the scan run until cancelScanForDevices is
        // called.
        verifyForScanTimeout(context, discoveryTime, false);
    }

    /**
     * Start scan using companion device manager.
     *
     * @param activity      the activity
     * @param forceAssociate Check if force association is required.
     * @param discoveryTime the discovery time to scan
     */
    public void scanUsingCompanionManager(@NonNull Activity activity, boolean forceAssociate, @Nullable Long discoveryTime, DeviceFoundListener listener) {
        final Context applicationContext = activity.getApplicationContext();
        // The location check comes first. If the readiness or license check then fails, nothing is
        // reported to listeners beyond what serviceIsReady sends.
        if (!isLocationServiceEnabled(applicationContext)) {
            sendScanCompleteCallback(OneTouchError.LOCATION_SERVICE_NOT_ENABLED.setReason(OneTouchBaseDeviceManager.class.getSimpleName() + " location service is disabled."));
            return;
        }

        CompanionDeviceManager deviceManager = (CompanionDeviceManager) activity.getSystemService(Context.COMPANION_DEVICE_SERVICE);
        if (serviceIsReady(applicationContext) && LicenseChecker.checkLicense(applicationContext)) {
            initializeDiscoveringWorker(applicationContext);
            AssociationHelper.associateDevice(deviceManager, forceAssociate, listener);
            // Passing true makes the timed cancel skip the LE scanner and only stop the worker.
            verifyForScanTimeout(applicationContext, discoveryTime, true);
        }
    }

    /**
     * Every listener receives an empty device list together with the error.
     */
    protected void sendScanCompleteCallback(OneTouchError error) {
        for (OneTouchDeviceManagerListener listener : mListeners)
            listener.onScanComplete(new ArrayList<>(), error);
    }

    /**
     * Runs the operation types that the switch in executeOperation does not handle. The
     * implementation must call onComplete on the given listener, because only then is the item
     * popped; otherwise it stays IN_PROGRESS and blocks all later items.
     */
    protected abstract void executeOperation(OperationStackItem currentStackItem, Context context, OneTouchDevice oneTouchDevice, OperationCompletionListener operationCompletionListener);

    protected void executeOperation() {
        // Synchronized on the manager, so that the busy check and the IN_PROGRESS mark happen
        // together.
        synchronized (this) {
            if (mOperationStack.isEmpty() || serviceIsBusy())
                return;

            // Peek leaves the item on the stack; only popStackAndExecuteNext removes it.
            final OperationStackItem currentStackItem = mOperationStack.peek();
            final OneTouchDevice oneTouchDevice = currentStackItem.getDevice();

            // A request for an unpaired device fails with DEVICE_NOT_PAIRED, and the next item
            // starts through the pop.
            if (!isPaired(oneTouchDevice)) {
                currentStackItem.getListener().onFailure(OneTouchError.DEVICE_NOT_PAIRED.setReason(OneTouchBaseDeviceManager.class.getSimpleName() + " device is not paired while executing operation."));
                popStackAndExecuteNext(currentStackItem);
                return;
            }

            // The item is marked busy before any meter work starts, so a call to executeOperation
            // made meanwhile returns without starting a second operation.
            currentStackItem.setState(OperationState.IN_PROGRESS);

            // Every meter operation finishes through this callback, which removes the item and
            // starts the next one.
            OperationCompletionListener operationCompletionListener = new OperationCompletionListener() {
                @Override
                public void onComplete() {
                    popStackAndExecuteNext(currentStackItem);
                }
            };

            final Context context = currentStackItem.getContext();
            // An item without a context is removed without calling its listener.
            if (context == null) {
                popStackAndExecuteNext(currentStackItem);
                return;
            }

            switch (currentStackItem.getOperationType()) {
                case READING_INFO:
                    new DeviceInfoOperation(
                            context,
                            new HiddenCompletionListener<>(((DeviceInfoStackItem) currentStackItem).getListener(), context),
                            oneTouchDevice,
                            getAutoClockSync()
                    ).execute(operationCompletionListener);
                    break;

                case READING_BLOOD_GLUCOSE:
                    final ReadBloodGlucoseStackItem readingBloodGlucoseStackItem = (ReadBloodGlucoseStackItem) currentStackItem;
                    final CompletionListener<BloodGlucoseRecordResponse> completionListener = readingBloodGlucoseStackItem.getListener();

                    // A one-element array lets the anonymous listeners below store and read the
                    // counter result, since captured locals must be effectively final.
                    final GlucoseCounterOperation.GlucoseCounterResult[] countResponse = new GlucoseCounterOperation.GlucoseCounterResult[1];

                    // Second step of the two-step Reflect read. On success, the anchor of the
                    // first returned record becomes the index for the full read, or -1 if no
                    // records came back. On failure, the full read runs with -1.
                    final CompletionListener<BloodGlucoseRecordResponse> readLastIndexResponse = new CompletionListener<BloodGlucoseRecordResponse>() {

                        @Override
                        public void onFailure(@NonNull OneTouchError error) {
                            new GlucoseRecordsOperation(context, new HiddenCompletionListener<>(completionListener, context),
                                    oneTouchDevice, countResponse[0], readingBloodGlucoseStackItem.getRecordCount(), readingBloodGlucoseStackItem.getTestType(),
                                    getAutoClockSync(), false, -1).execute(operationCompletionListener);
                        }

                        @Override
                        public void onSuccess(@NonNull OneTouchDevice oneTouchDevice, @Nullable BloodGlucoseRecordResponse response) {
                            final int latestRecordIndex = (response.getBloodGlucoseRecords() != null && !response.getBloodGlucoseRecords().isEmpty()
                                    ? response.getBloodGlucoseRecords().get(0).getAnchor() : -1);
                            new GlucoseRecordsOperation(context, new HiddenCompletionListener<>(completionListener, context),
                                    oneTouchDevice, countResponse[0], readingBloodGlucoseStackItem.getRecordCount(), readingBloodGlucoseStackItem.getTestType(),
                                    getAutoClockSync(), false, latestRecordIndex).execute(operationCompletionListener);
                        }
                    };

                    // First step of every glucose read: fetch the counters, then choose which
                    // record read to run.
                    final CompletionListener<GlucoseCounterOperation.GlucoseCounterResult> finalGattResponse = new CompletionListener<GlucoseCounterOperation.GlucoseCounterResult>() {
                        @Override
                        public void onSuccess(@NonNull OneTouchDevice oneTouchDevice, @Nullable GlucoseCounterOperation.GlucoseCounterResult response) {
                            countResponse[0] = response;

                            final int totalRecordCount = response.getTestCounter();

                            if (readingBloodGlucoseStackItem.getRecordCount() != null) {
                                final Integer requestedRecordCount = readingBloodGlucoseStackItem.getRecordCount();
                                // Example with a total of 100: a request of 150 or -5 fails with
                                // INVALID_PARAMETER, a request of 100 returns no records, and a
                                // request of 40 goes on to a read.
                                if (requestedRecordCount > totalRecordCount || requestedRecordCount <= 0) {
                                    completionListener.onFailure(OneTouchError.INVALID_PARAMETER.setReason(OneTouchBaseDeviceManager.class.getSimpleName() + " failed reading blood glucose from meter."));
                                    popStackAndExecuteNext(currentStackItem);
                                    return;
                                }

                                if (totalRecordCount == requestedRecordCount) {
                                    // When the request equals the total, the listener gets both
                                    // success forms: first with the device only, then with an
                                    // empty record list and the total count.
                                    completionListener.onSuccess(oneTouchDevice);
                                    completionListener.onSuccess(oneTouchDevice, new BloodGlucoseRecordResponse(new ArrayList<BloodGlucoseRecord>(), totalRecordCount));
                                    popStackAndExecuteNext(currentStackItem);
                                    return;
                                }
                            }

                            // A Reflect meter whose record counter equals 750 is read in two steps
                            // with the flag set to true; any other meter gets a single read with
                            // index -1.
                            if (oneTouchDevice.getType().isReflectMeter() && response.getRecordCounter() == REFLECT_DEVICE_MAX_RECORD_COUNT) {
                                new GlucoseRecordsOperation(context, new HiddenCompletionListener<>(readLastIndexResponse, context),
                                        oneTouchDevice, response, readingBloodGlucoseStackItem.getRecordCount(), readingBloodGlucoseStackItem.getTestType(), getAutoClockSync(),
                                        true, -1).execute(operationCompletionListener);
                            } else {
                                new GlucoseRecordsOperation(context, new HiddenCompletionListener<>(completionListener, context),
                                        oneTouchDevice, response, readingBloodGlucoseStackItem.getRecordCount(), readingBloodGlucoseStackItem.getTestType(), getAutoClockSync(),
                                        false, -1).execute(operationCompletionListener);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull OneTouchError error) {
                            completionListener.onFailure(error);
                            popStackAndExecuteNext(currentStackItem);
                        }
                    };

                    // The counter operation is given a null completion listener, so the item
                    // advances only through the explicit pops above or through a later record
                    // read's completion callback.
                    new GlucoseCounterOperation(context, new HiddenCompletionListener<>(finalGattResponse, context), oneTouchDevice)
                            .execute(null);
                    break;

                case WRITING_CLOCK:
                    final WriteClockStackItem writeClockItem = (WriteClockStackItem) currentStackItem;
                    // An invalid clock time fails with INVALID_PARAMETER and completes the item
                    // without contacting the meter.
                    if (ClockValidator.isValid(writeClockItem.getClockTime())) {
                        new ClockSyncOperation(context, new HiddenCompletionListener<>(writeClockItem.getListener(), context), oneTouchDevice, writeClockItem.getClockTime())
                                .execute(operationCompletionListener);
                    } else {
                        writeClockItem.getListener().onFailure(OneTouchError.INVALID_PARAMETER.setReason(OneTouchBaseDeviceManager.class.getSimpleName() + " failed writing clock to meter."));
                        operationCompletionListener.onComplete();
                    }
                    break;

                case WRITING_MEAL_TAG:
                    final WriteMealTagStackItem writeMealTagItem = (WriteMealTagStackItem) currentStackItem;
                    // Unlike the other cases, this HiddenCompletionListener is built without a
                    // context.
                    new CountCommand(context, new HiddenCompletionListener<>(writeMealTagItem.getListener()), oneTouchDevice, writeMealTagItem.getMealTag()).execute(operationCompletionListener);
                    break;

                case WRITING_TARGET_RANGE:
                    final WriteTargetRangeStackItem writeTargetRangeItem = (WriteTargetRangeStackItem) currentStackItem;
                    // Low target types must be between 60 and 110 inclusive, and high types
                    // between 90 and 300. Example: BEFORE_MEAL_LOW at 120 fails, while HIGH at 90
                    // passes. Any other target type skips this check.
                    switch (writeTargetRangeItem.getTargetType()) {
                        case LOW:
                        case BEFORE_MEAL_LOW:
                        case AFTER_MEAL_LOW:
                            if (writeTargetRangeItem.getTargetValue() < 60 || writeTargetRangeItem.getTargetValue() > 110) {
                                writeTargetRangeItem.getListener().onFailure(OneTouchError.INVALID_PARAMETER.setReason(OneTouchBaseDeviceManager.class.getSimpleName() + " failed writing target range to meter."));
                                operationCompletionListener.onComplete();
                                return;
                            }
                            break;

                        case AFTER_MEAL_HIGH:
                        case BEFORE_MEAL_HIGH:
                        case HIGH:
                            if (writeTargetRangeItem.getTargetValue() < 90 || writeTargetRangeItem.getTargetValue() > 300) {
                                writeTargetRangeItem.getListener().onFailure(OneTouchError.INVALID_PARAMETER.setReason(OneTouchBaseDeviceManager.class.getSimpleName() + " failed writing target range to meter."));
                                operationCompletionListener.onComplete();
                                return;
                            }
                            break;
                    }

                    // Meters whose type reports isReflectMeter, isVueMeter or isSelectPlus2Meter
                    // accept any target type; other meters accept only LOW or HIGH. The value must
                    // also lie within 60 to 300. Example: BEFORE_MEAL_HIGH at 180 on another meter
                    // is rejected, while LOW at 70 passes on any meter.
                    if (oneTouchDevice.getType().isReflectMeter() || oneTouchDevice.getType().isVueMeter() || oneTouchDevice.getType().isSelectPlus2Meter()
                            || writeTargetRangeItem.getTargetType() == BloodGlucoseTargetType.LOW || writeTargetRangeItem.getTargetType() == BloodGlucoseTargetType.HIGH) {
                        if (bloodGlucoseValueIsValid(writeTargetRangeItem.getTargetValue())) {
                            new TargetRangeOperation(context, new HiddenCompletionListener<>(writeTargetRangeItem.getListener(), context), oneTouchDevice, writeTargetRangeItem.getTargetType(), writeTargetRangeItem.getTargetValue())
                                    .execute(operationCompletionListener);
                        } else {
                            writeTargetRangeItem.getListener().onFailure(OneTouchError.INVALID_PARAMETER.setReason(OneTouchBaseDeviceManager.class.getSimpleName() + " failed writing target range because of invalid BG value to meter."));
                            operationCompletionListener.onComplete();
                        }
                    } else {
                        writeTargetRangeItem.getListener().onFailure(OneTouchError.INVALID_PARAMETER.setReason(OneTouchBaseDeviceManager.class.getSimpleName() + " failed writing target range other than reflect meter to meter."));
                        operationCompletionListener.onComplete();
                    }
                    break;
                default:
                    // Operation types not handled here go to the subclass's executeOperation.
                    executeOperation(currentStackItem, context, oneTouchDevice, operationCompletionListener);
                    break;
            }
        }
    }

    /**
     * Set to true if auto clock sync should be enabled.
     *
     * @param autoClockSyncEnabled the auto clock sync result
     */
    public void setAutoClockSync(boolean autoClockSyncEnabled) {
        // apply writes asynchronously, but later reads in this process see the new value at once.
        mAutoClockSyncSharedPreferences.edit().putBoolean(AUTO_CLOCK_SYNC_PREFERENCE, autoClockSyncEnabled).apply();
    }

    /**
     * Sets the log level.
     *
     * @param context  the context
     * @param logLevel the log level
     */
    public void setLogLevel(@NonNull Context context, @NonNull OneTouchLogLevel logLevel) {
        LoggingService.getInstance().updateLogLevel(context, logLevel);
    }

    /**
     * Registered on the application context. Transitional adapter states fall to the default case
     * and change nothing. Turning off clears the connection manager's GATT map before listeners
     * are told.
     */
    protected void subscribeForBluetoothChanges(Context applicationContext) {
        applicationContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED))
                    return;

                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

                OneTouchDeviceManagerState managerState;
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        AnalyticsService.getInstance(context).sendEvent(AnalyticsEventLabel.BLUETOOTH_MANAGER_STATE, AnalyticsValueMapper.map(OneTouchDeviceManagerState.BLUETOOTH_OFF));
                        managerState = OneTouchDeviceManagerState.BLUETOOTH_OFF;
                        BleConnectionManager.getInstance(applicationContext).clearGattMap();
                        break;

                    case BluetoothAdapter.STATE_ON:
                        AnalyticsService.getInstance(context).sendEvent(AnalyticsEventLabel.BLUETOOTH_MANAGER_STATE, AnalyticsValueMapper.map(OneTouchDeviceManagerState.READY));
                        managerState = OneTouchDeviceManagerState.READY;
                        break;

                    default:
                        return;
                }

                notifyObserversWithChangedState(managerState);
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /**
     * Un-pair a paired device.
     *
     * @param oneTouchDevice OneTouch device
     */
    public void unpair(@NonNull OneTouchDevice oneTouchDevice) {
        // Matches by serial number rather than by identifier, removes only the first match and
        // disconnects it by identifier. The break ends iteration right after the removal, which
        // avoids a ConcurrentModificationException from the TreeSet iterator. The list is saved
        // even when nothing matched.
        TreeSet<OneTouchDevice> persistedDevices = getPersistedDevices();
        for (OneTouchDevice savedDevice : persistedDevices) {
            if (savedDevice.getSerialNumber().equals(oneTouchDevice.getSerialNumber())) {
                persistedDevices.remove(savedDevice);

                mOneTouchBluetoothProcessor.disconnect(savedDevice.getIdentifier());
                break;
            }
        }

        savePairedDevices(persistedDevices);
    }

    protected boolean serviceIsBusy() {
        // The stack counts as busy if any item, not only the top one, is IN_PROGRESS.
        for (OperationStackItem operation : mOperationStack) {
            if (operation.getState() == OperationState.IN_PROGRESS)
                return true;
        }
        return false;
    }

    protected void verifyForScanTimeout(Context context, Long discoveryTime, boolean companionScan) {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one.
        if (discoveryTime != null && discoveryTime > 0)
            new Handler().postDelayed(() -> cancelScanForDevices(context, companionScan), discoveryTime);
    }

    /**
     * Discover scanned devices
     *
     * @param device
     */
    private void discoverScannedDevice(ScannedBluetoothDevice device) {
        //Check if device to be discovered is registered devices.
        TreeSet<OneTouchDevice> persistedDevices = getPersistedDevices();
        // A scanned device whose address exactly equals a stored identifier is dropped; with no
        // stored devices, every device goes on to the worker.
        for (OneTouchDevice persistedDevice : persistedDevices) {
            BluetoothDevice bluetoothDevice = device.getBluetoothDevice();

            if (persistedDevice.getIdentifier().equals(bluetoothDevice.getAddress()))
                return;
        }

        // Devices scanned before any worker exists are dropped.
        if (mDiscoveringWorker != null) {
            mDiscoveringWorker.processDevice(device);
        }
    }
}
