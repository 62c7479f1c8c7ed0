/*
 * Wraps the shared dorvaren Bluetooth device manager for one screen, in one of two roles chosen by
 * the constructor: scanning for blood-pressure monitors, or running a connection session that
 * reads measurement records. Scan discoveries and scan completion are posted to the main thread
 * and reported through IOmronScanCallback, with each device turned into a BPMeterLookUpDTO.
 * Session data is posted the same way and converted into OmronBPMeterModel items in a framework
 * object list for IOmronSessionCallback. The manager is one static instance, so the state monitor
 * set by a scan is tracked in a static field, and an instance clears it only if it is still its
 * own. Only the callback given to the constructor is set, so scan methods need a scan-built
 * instance and session methods a session-built one.
 */
package com.selritra.platform.android.ui.omronbpbluetooth;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.OmronBPMeterModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jp.co.dorvaren.ble.OHQDeviceManager;
import jp.co.dorvaren.ble.enumerate.OHQCompletionReason;
import jp.co.dorvaren.ble.enumerate.OHQConnectionState;
import jp.co.dorvaren.ble.enumerate.OHQDataType;
import jp.co.dorvaren.ble.enumerate.OHQDeviceInfoKey;
import jp.co.dorvaren.ble.enumerate.OHQDeviceManagerState;
import jp.co.dorvaren.ble.enumerate.OHQMeasurementRecordKey;
import jp.co.dorvaren.ble.enumerate.OHQSessionOptionKey;
import jp.co.dorvaren.utility.Types;

public class OmronManagerUtil implements OHQDeviceManager.CompletionBlock,
        OHQDeviceManager.ConnectionObserverBlock, OHQDeviceManager.DataObserverBlock {

    public static final String TAG = "OmronManagerUtil";
    /**
     * One manager is shared by every instance, so setStateMonitor here replaces the monitor for
     * all screens at once.
     */
    private final static OHQDeviceManager deviceManager = OHQDeviceManager.sharedInstance();

    /**
     * The monitor last set on the shared manager by startDevicesScan, or null once cleared.
     */
    private static OHQDeviceManager.StateMonitor activeStateMonitor;

    /**
     * Sixty seconds, passed to the library as the connection wait time of every session this class
     * starts.
     */
    private static final long CONNECTION_WAIT_TIME_MS = 60_000L;

    /**
     * The same map is reused across sessions; each startConnectSession overwrites the same two
     * keys, so repeated calls send identical options.
     */
    private final Map<OHQSessionOptionKey, Object> sessionOptions;
    /**
     * The no-argument Handler binds to the looper of the thread running the constructor, so the
     * object must be built on the main thread for posted callbacks to run there.
     */
    private final Handler mainHandler = new Handler();
    private final Activity activity;
    private IOmronSessionCallback sessionCallback;
    private IOmronScanCallback scanCallback;
    private boolean scanning;

    /**
     * Forwards each manager state change to the UI thread and reports it as a boolean, true only
     * for PoweredOn, so every other state counts as off.
     */
    public OHQDeviceManager.StateMonitor mStateMonitor = new OHQDeviceManager.StateMonitor() {
        @Override
        public void onStateChanged(@NonNull OHQDeviceManagerState ohqDeviceManagerState) {
            activity.runOnUiThread(() -> notifyBluetoothStatus(ohqDeviceManagerState));
        }

        private void notifyBluetoothStatus(OHQDeviceManagerState ohqDeviceManagerState) {
            // Uses scanCallback, which is set only by the scan constructor, so this monitor must
            // only be installed by a scan-built instance.
            scanCallback.blueToothStatus(isPoweredOn(ohqDeviceManagerState));
        }
    };

    public OmronManagerUtil(Activity activity, IOmronScanCallback scanCallback) {
        sessionOptions = new HashMap<>();
        this.activity = activity;
        this.scanCallback = scanCallback;
    }

    public OmronManagerUtil(Activity activity, IOmronSessionCallback callback) {
        sessionOptions = new HashMap<>();
        this.activity = activity;
        this.sessionCallback = callback;
    }

    private boolean isPoweredOn(OHQDeviceManagerState ohqDeviceManagerState) {
        return ohqDeviceManagerState == OHQDeviceManagerState.PoweredOn;
    }

    /**
     * Handles only MeasurementRecords; any other data type is dropped without calling the session
     * callback. Each record becomes one model, for example systolic 120, diastolic 80 and pulse 65
     * give OmronBPMeterModel("120", "80", "65", parsed time). String.valueOf turns a missing key
     * into the text "null".
     */
    private void dispatchMeasurementRecords(OHQDataType ohqDataType, Object o) {
        IWDObjectList observations = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        if (ohqDataType == OHQDataType.MeasurementRecords) {
            // Unchecked cast: the payload for this data type must be a LinkedList of record maps,
            // or the loop fails with a ClassCastException.
            LinkedList<Map<OHQMeasurementRecordKey, Object>> list = Types.autoCast(o);
            for (int i = 0; i < list.size(); i++) {
                // measurement information
                Map<OHQMeasurementRecordKey, Object> info = list.get(i);
                String timeStamp = String.valueOf(info.get(OHQMeasurementRecordKey.TimeStampKey));
                String pressureDia = String.valueOf(info.get(OHQMeasurementRecordKey.DiastolicKey));
                String pressureSys = String.valueOf(info.get(OHQMeasurementRecordKey.SystolicKey));
                String pressureUnit = String.valueOf(info.get(OHQMeasurementRecordKey.BloodPressureUnitKey));
                String pulseRate = String.valueOf(info.get(OHQMeasurementRecordKey.PulseRateKey));
                String mean = String.valueOf(info.get(OHQMeasurementRecordKey.MeanArterialPressureKey));
                // The time stamp text must follow the pattern yyyy-MM-dd HH:mm:ss to be parsed
                // into epoch milliseconds.
                long timeMillis = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType().FormatStringToDateTime(timeStamp, "yyyy-MM-dd HH:mm:ss", null,0).GetTimeInMilliseconds();
                observations.AddItem(new OmronBPMeterModel(pressureSys, pressureDia, pulseRate, timeMillis));
            }
            // Called once per batch, with the whole list, even when the batch holds no records and
            // the list is empty.
            sessionCallback.OnDataReceived(observations);
        }
    }

    private void notifyDeviceDiscovered(Map<OHQDeviceInfoKey, Object> deviceInfo) {
        scanCallback.OnDiscoveredDevice(getMeterDto(deviceInfo));
    }

    private void postDeviceDiscovered(Map<OHQDeviceInfoKey, Object> deviceInfo) {
        // Discovery callbacks come from the library, so the DTO is built and delivered on the main
        // thread through the Handler.
        mainHandler.post(() -> notifyDeviceDiscovered(deviceInfo));
    }

    private void notifyScanComplete(OHQCompletionReason reason) {
        scanCallback.OnScanSessionComplete(reason);
    }

    private void postScanComplete(OHQCompletionReason reason) {
        mainHandler.post(() -> notifyScanComplete(reason));
    }

    public void cancelConnectSession(String address) {
        deviceManager.cancelSessionWithDevice(address);
    }

    /**
     * SerialNumber and MeterId both take the device address, and name, model and make are fixed
     * text, so every discovered device gets the same labels. A missing address becomes "null".
     */
    public BPMeterLookUpDTO getMeterDto(Map<OHQDeviceInfoKey, Object> deviceInfo) {
        RemoteLogger.i(TAG, "getMeterDto: " + deviceInfo.toString());
        BPMeterLookUpDTO meterDto = new BPMeterLookUpDTO();

        meterDto.SerialNumber = String.valueOf(deviceInfo.get(OHQDeviceInfoKey.AddressKey));
        meterDto.MeterId = String.valueOf(deviceInfo.get(OHQDeviceInfoKey.AddressKey));
        meterDto.Name = "Evolv";
        meterDto.ModelId = "BP7000";
        meterDto.MakeId = "Omron";
        return meterDto;
    }

    /**
     * The monitor is installed and recorded in the static field before scanning, so
     * releaseStateMonitor can later tell whether this instance still owns it. An empty category
     * list is passed, and both result callbacks hop to the main thread.
     */
    void startDevicesScan() {
        deviceManager.setStateMonitor(mStateMonitor);
        activeStateMonitor = mStateMonitor;
        RemoteLogger.i(TAG, "started devices scan");
        List<String> deviceCategoryIds = new ArrayList<>();
        deviceManager.scanForDevicesWithCategories(deviceCategoryIds, this::postDeviceDiscovered, this::postScanComplete);
    }

    @Override
    public void onConnectionStateChanged(@NonNull OHQConnectionState state) {
        RemoteLogger.i(TAG, "onConnectionStateChanged");
        // Only Connected maps to true; every other state is reported as disconnected. Unlike data,
        // this call is not posted through the Handler.
        boolean connected = OHQConnectionState.Connected == state;
        sessionCallback.OnConnectionStateChanged(connected);
    }

    @Override
    public void onDataReceived(@NonNull OHQDataType dataType, @NonNull Object data) {
        RemoteLogger.i(TAG, "onDataReceived");
        // Record conversion and the session callback run on the main thread, not on the thread the
        // library calls from.
        mainHandler.post(() -> dispatchMeasurementRecords(dataType, data));
    }

    @Override
    public void onSessionComplete(@NonNull OHQCompletionReason reason) {
        RemoteLogger.i(TAG, "onSessionComplete");
        // true when the session ended for one of the failure reasons below
        boolean failed;
        // The listed reasons count as failure; any other reason, such as a normal finish, reports
        // failed = false.
        switch (reason) {
            case Busy:
            case Canceled:
            case PoweredOff:
            case FailedToConnect:
            case FailedToTransfer:
            case ConnectionTimedOut:
            case FailedToDeleteUser:
            case FailedToSetUserData:
            case FailedToRegisterUser:
            case OperationNotSupported:
            case InvalidDeviceIdentifier:
            case FailedToAuthenticateUser:
                failed = true;
                break;
            default:
                failed = false;
                break;
        }
        sessionCallback.OnSessionComplete(failed);
    }

    void stopDevicesScan() {
        RemoteLogger.i(TAG, "stop devices scan");
        // Stops scanning but leaves the state monitor installed; releaseStateMonitor removes it.
        deviceManager.stopScan();
    }

    /**
     * Clears the monitor startDevicesScan set, unless a later scan has set its own. The screen
     * calls this when it is destroyed, since a stopped scan's screen still hears of Bluetooth.
     */
    void releaseStateMonitor() {
        // Reference comparison, so a monitor installed by another instance's later scan is left
        // alone.
        if (activeStateMonitor == mStateMonitor) {
            deviceManager.setStateMonitor(null);
            activeStateMonitor = null;
        }
    }

    public void startConnectSession(String address) {
        RemoteLogger.i(TAG, "startConnectSession" + address);
        // Asks the session to read stored measurement records, which come back through
        // onDataReceived.
        sessionOptions.put(OHQSessionOptionKey.ReadMeasurementRecordsKey, true);
        sessionOptions.put(OHQSessionOptionKey.ConnectionWaitTimeKey, CONNECTION_WAIT_TIME_MS);
        deviceManager.startSessionWithDevice(address, this, this, this, sessionOptions);
    }
}
