/*
 * Receives BLE scan results and reports each new device whose advertised name contains a word
 * known to one of the device profiles. Each result is filtered in turn by address, by non-empty
 * name, by the license check, by the name filter and by duplicate address or name. Devices that
 * pass are stored and pushed to the listener if one is set.
 */
package app.command;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.strings.StringType;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.licensecheck.LicenseChecker;
import com.fenvevik.devicesync.model.BleDeviceType;
import com.fenvevik.devicesync.model.ScannedBluetoothDevice;

import ble.profile.DeviceProfileRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Handles scanning for the OneTouch devices
 */
public final class DeviceScanner extends ScanCallback {
    /**
     * Addresses are recorded only once a result carries a name, so a device first seen without a
     * name is evaluated again when a named result arrives.
     */
    private final Set<String> seenAddresses = new HashSet<>();
    private final List<ScannedBluetoothDevice> scannedDevices = new ArrayList<>();
    /**
     * Union of the name filters of every device type, built once in the constructor.
     */
    private final Set<String> nameFilters;
    private final Set<String> seenNames = new HashSet<>();
    private final Context context;
    private ScanListener listener;

    public DeviceScanner(Context context) {
        // create filters from all BLE device names
        nameFilters = new HashSet<>();
        for (OneTouchDeviceType type : OneTouchDeviceType.values()) {
            BleDeviceType deviceType = DeviceProfileRegistry.forType(type);
            nameFilters.addAll(deviceType.getNameFilter());
        }
        this.context = context;

        LoggingService.getInstance().log(context, StringType.SCANNING_FOR_DEVICES.get());
    }

    /**
     * Rejects a device whose address is already stored or whose full name was already accepted, so
     * two devices sharing a name yield only the first.
     */
    private boolean isAlreadySeen(@NonNull String address, @NonNull String deviceName) {
        for (ScannedBluetoothDevice device : scannedDevices) {
            if (address.equals(device.getBluetoothDevice().getAddress())) {
                return true;
            }
        }

        if (seenNames.contains(deviceName)) {
            return true;
        }

        return false;
    }

    /**
     * Receives callbacks about device found
     */
    public interface ScanListener {
        void onDeviceFound(@NonNull ScannedBluetoothDevice device);
    }

    public void setListener(final ScanListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        BluetoothDevice device = result.getDevice();
        String address = device.getAddress();

        // Don't process the device we've already seen
        if (seenAddresses.contains(address)) {
            return;
        }

        // Check for unique device names
        String deviceName = device.getName();
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        seenAddresses.add(address);
        // The name is split on single spaces and each word is tested against the filters. After
        // the first match the full name is in seenNames, so one result adds at most one device.
        String[] deviceNameParts = deviceName.split(" ");

        for (String deviceNamePart : deviceNameParts) {
            if (LicenseChecker.checkLicense(context) && nameFilters.contains(deviceNamePart)
                    && !isAlreadySeen(device.getAddress(), deviceName)) {
                seenNames.add(deviceName);
                ScannedBluetoothDevice scannedDevice =
                        new ScannedBluetoothDevice(result.getScanRecord().getBytes(), device);
                scannedDevices.add(scannedDevice);

                // Without a listener the device is still recorded, but nobody is notified.
                if (listener != null) {
                    listener.onDeviceFound(scannedDevice);
                }
            }
        }
    }
}
