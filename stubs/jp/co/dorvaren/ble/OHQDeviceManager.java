// Stand-in for the OHQ BLE device manager library (not served by the registry). A plain client of
// the standard Blood Pressure service: it scans for monitors advertising the service, and a session
// connects, takes the measurement indications the monitor sends, and hands them over as
// MeasurementRecords when the monitor disconnects.
package jp.co.dorvaren.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import jp.co.dorvaren.ble.enumerate.OHQCompletionReason;
import jp.co.dorvaren.ble.enumerate.OHQConnectionState;
import jp.co.dorvaren.ble.enumerate.OHQDataType;
import jp.co.dorvaren.ble.enumerate.OHQDeviceInfoKey;
import jp.co.dorvaren.ble.enumerate.OHQDeviceManagerState;
import jp.co.dorvaren.ble.enumerate.OHQMeasurementRecordKey;
import jp.co.dorvaren.ble.enumerate.OHQSessionOptionKey;

public final class OHQDeviceManager {
    static final UUID BLOOD_PRESSURE_SERVICE = UUID.fromString("00001810-0000-1000-8000-00805f9b34fb");
    static final UUID BLOOD_PRESSURE_MEASUREMENT = UUID.fromString("00002a35-0000-1000-8000-00805f9b34fb");
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static OHQDeviceManager sInstance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Session> sessions = new HashMap<>();
    private StateMonitor stateMonitor;
    private ScanCallback scanCallback;
    private CompletionBlock scanCompletion;

    public interface StateMonitor {
        void onStateChanged(OHQDeviceManagerState state);
    }

    public interface ScanObserverBlock {
        void onDiscoveredDevice(Map<OHQDeviceInfoKey, Object> deviceInfo);
    }

    public interface DataObserverBlock {
        void onDataReceived(OHQDataType dataType, Object data);
    }

    public interface ConnectionObserverBlock {
        void onConnectionStateChanged(OHQConnectionState state);
    }

    public interface CompletionBlock {
        void onSessionComplete(OHQCompletionReason reason);
    }

    private OHQDeviceManager(Context context) {
        this.context = context;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (stateMonitor != null) {
                    stateMonitor.onStateChanged(getState());
                }
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public static synchronized OHQDeviceManager init(Context context) {
        if (sInstance == null) {
            sInstance = new OHQDeviceManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public static OHQDeviceManager sharedInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("OHQDeviceManager.init has not been called");
        }
        return sInstance;
    }

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    private OHQDeviceManagerState getState() {
        BluetoothAdapter adapter = adapter();
        if (adapter == null) {
            return OHQDeviceManagerState.Unknown;
        }
        return adapter.isEnabled() ? OHQDeviceManagerState.PoweredOn : OHQDeviceManagerState.PoweredOff;
    }

    /** The monitor hears of the adapter's state changes from now on. */
    public void setStateMonitor(StateMonitor monitor) {
        stateMonitor = monitor;
    }

    /**
     * Reports each monitor advertising the Blood Pressure service once, until stopScan.
     */
    public void scanForDevicesWithCategories(List<String> categories, ScanObserverBlock discovered, CompletionBlock completed) {
        if (getState() != OHQDeviceManagerState.PoweredOn) {
            completed.onSessionComplete(OHQCompletionReason.PoweredOff);
            return;
        }
        if (scanCallback != null) {
            completed.onSessionComplete(OHQCompletionReason.Busy);
            return;
        }
        final Set<String> seen = new HashSet<>();
        scanCompletion = completed;
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                String address = result.getDevice().getAddress();
                if (seen.add(address)) {
                    Map<OHQDeviceInfoKey, Object> info = new EnumMap<>(OHQDeviceInfoKey.class);
                    info.put(OHQDeviceInfoKey.AddressKey, address);
                    info.put(OHQDeviceInfoKey.LocalNameKey, result.getDevice().getName());
                    info.put(OHQDeviceInfoKey.RSSIKey, result.getRssi());
                    discovered.onDiscoveredDevice(info);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                finishScan(OHQCompletionReason.Busy);
            }
        };
        ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(BLOOD_PRESSURE_SERVICE)).build();
        adapter().getBluetoothLeScanner().startScan(Collections.singletonList(filter),
                new ScanSettings.Builder().build(), scanCallback);
    }

    public void stopScan() {
        finishScan(OHQCompletionReason.Canceled);
    }

    private void finishScan(OHQCompletionReason reason) {
        if (scanCallback == null) {
            return;
        }
        BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
        scanCallback = null;
        CompletionBlock completion = scanCompletion;
        scanCompletion = null;
        completion.onSessionComplete(reason);
    }

    /**
     * Connects to the monitor and keeps its measurements until it disconnects. The session fails
     * with ConnectionTimedOut when no connection is made within ConnectionWaitTimeKey ms.
     */
    public void startSessionWithDevice(String address, DataObserverBlock dataObserver, ConnectionObserverBlock connectionObserver,
                                       CompletionBlock completion, Map<OHQSessionOptionKey, Object> options) {
        if (sessions.containsKey(address)) {
            completion.onSessionComplete(OHQCompletionReason.Busy);
            return;
        }
        if (getState() != OHQDeviceManagerState.PoweredOn) {
            completion.onSessionComplete(OHQCompletionReason.PoweredOff);
            return;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            completion.onSessionComplete(OHQCompletionReason.InvalidDeviceIdentifier);
            return;
        }
        Session session = new Session(address, dataObserver, connectionObserver, completion,
                Boolean.TRUE.equals(options.get(OHQSessionOptionKey.ReadMeasurementRecordsKey)));
        sessions.put(address, session);
        Object waitTime = options.get(OHQSessionOptionKey.ConnectionWaitTimeKey);
        if (waitTime instanceof Number) {
            handler.postDelayed(session.timeout, ((Number) waitTime).longValue());
        }
        connectionObserver.onConnectionStateChanged(OHQConnectionState.Connecting);
        session.gatt = adapter().getRemoteDevice(address).connectGatt(context, false, session);
    }

    public void cancelSessionWithDevice(String address) {
        Session session = sessions.get(address);
        if (session != null) {
            session.finish(OHQCompletionReason.Canceled);
        }
    }

    private final class Session extends BluetoothGattCallback {
        private final String address;
        private final DataObserverBlock dataObserver;
        private final ConnectionObserverBlock connectionObserver;
        private final CompletionBlock completion;
        private final boolean readRecords;
        private final LinkedList<Map<OHQMeasurementRecordKey, Object>> records = new LinkedList<>();
        private final Runnable timeout = () -> finish(OHQCompletionReason.ConnectionTimedOut);
        private BluetoothGatt gatt;
        private boolean connected;

        Session(String address, DataObserverBlock dataObserver, ConnectionObserverBlock connectionObserver,
                CompletionBlock completion, boolean readRecords) {
            this.address = address;
            this.dataObserver = dataObserver;
            this.connectionObserver = connectionObserver;
            this.completion = completion;
            this.readRecords = readRecords;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    handler.removeCallbacks(timeout);
                    connectionObserver.onConnectionStateChanged(OHQConnectionState.Connected);
                    g.discoverServices();
                } else if (connected) {
                    // The monitor disconnects once it has sent its readings.
                    if (readRecords) {
                        dataObserver.onDataReceived(OHQDataType.MeasurementRecords, new LinkedList<>(records));
                    }
                    finish(OHQCompletionReason.Disconnected);
                } else {
                    finish(OHQCompletionReason.FailedToConnect);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                BluetoothGattService service = g.getService(BLOOD_PRESSURE_SERVICE);
                BluetoothGattCharacteristic measurement = service == null ? null : service.getCharacteristic(BLOOD_PRESSURE_MEASUREMENT);
                if (measurement == null) {
                    finish(OHQCompletionReason.OperationNotSupported);
                    return;
                }
                g.setCharacteristicNotification(measurement, true);
                BluetoothGattDescriptor config = measurement.getDescriptor(CLIENT_CONFIG);
                config.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                g.writeDescriptor(config);
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            if (BLOOD_PRESSURE_MEASUREMENT.equals(characteristic.getUuid())) {
                Map<OHQMeasurementRecordKey, Object> record = parseMeasurement(characteristic.getValue());
                handler.post(() -> records.add(record));
            }
        }

        void finish(OHQCompletionReason reason) {
            if (sessions.remove(address) == null) {
                return;
            }
            handler.removeCallbacks(timeout);
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
            connectionObserver.onConnectionStateChanged(OHQConnectionState.Disconnected);
            completion.onSessionComplete(reason);
        }
    }

    /**
     * A Blood Pressure Measurement value: flags, systolic, diastolic and mean arterial pressure as
     * SFLOATs, then an optional time stamp and an optional pulse rate.
     */
    static Map<OHQMeasurementRecordKey, Object> parseMeasurement(byte[] value) {
        Map<OHQMeasurementRecordKey, Object> record = new EnumMap<>(OHQMeasurementRecordKey.class);
        int flags = value[0];
        record.put(OHQMeasurementRecordKey.BloodPressureUnitKey, (flags & 0x01) == 0 ? "mmHg" : "kPa");
        record.put(OHQMeasurementRecordKey.SystolicKey, sfloat(value, 1));
        record.put(OHQMeasurementRecordKey.DiastolicKey, sfloat(value, 3));
        record.put(OHQMeasurementRecordKey.MeanArterialPressureKey, sfloat(value, 5));
        int offset = 7;
        if ((flags & 0x02) != 0) {
            int year = (value[offset] & 0xFF) | (value[offset + 1] & 0xFF) << 8;
            record.put(OHQMeasurementRecordKey.TimeStampKey, String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d",
                    year, value[offset + 2], value[offset + 3], value[offset + 4], value[offset + 5], value[offset + 6]));
            offset += 7;
        }
        if ((flags & 0x04) != 0) {
            record.put(OHQMeasurementRecordKey.PulseRateKey, sfloat(value, offset));
        }
        return record;
    }

    private static BigDecimal sfloat(byte[] value, int offset) {
        int raw = (value[offset] & 0xFF) | (value[offset + 1] & 0xFF) << 8;
        int mantissa = (raw & 0x0FFF) << 20 >> 20;
        int exponent = raw >> 12 << 28 >> 28;
        return BigDecimal.valueOf(mantissa).scaleByPowerOfTen(exponent);
    }
}
