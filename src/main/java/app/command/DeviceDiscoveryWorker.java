/*
 * Matches Bluetooth scan results against every OneTouch meter type, turns each hit into a
 * OneTouchDevice, reports it to the listener and keeps it in a list. processDevice splits the
 * advertised name into words and asks DeviceProfileRegistry for each type's name token and
 * services. It takes the first type whose token is one of the words and whose advertised services
 * match, and the last word becomes the serial number. After stop, later scan results are ignored.
 */
package app.command;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.model.BleDeviceType;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.ScannedBluetoothDevice;

import ble.profile.DeviceProfileRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns scan hits into OneTouchDevices. The model comes from the name token of the advertised
 * name, confirmed by the advertised services; the serial number is the name's last word.
 */
public final class DeviceDiscoveryWorker {
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();
    private final DiscoveryListener listener;
    private final List<OneTouchDevice> discoveredDevices = new ArrayList<>();
    private boolean stopped;

    public interface DiscoveryListener {
        void onDeviceFound(OneTouchDevice device);
    }

    public DeviceDiscoveryWorker(Context context, DiscoveryListener listener) {
        this.listener = listener;
    }

    public void processDevice(ScannedBluetoothDevice scannedDevice) {
        BluetoothDevice bluetoothDevice = scannedDevice.getBluetoothDevice();
        String name = bluetoothDevice.getName();
        if (stopped || name == null) {
            return;
        }
        // Words are split on single spaces, and a one-word name never matches. For "OneTouch
        // VerioFlex 12345" the parts are OneTouch, VerioFlex and 12345, so VerioFlex matches its
        // token and 12345 becomes the serial.
        List<String> nameParts = Arrays.asList(name.split(" "));
        for (OneTouchDeviceType type : OneTouchDeviceType.values()) {
            BleDeviceType profile = DeviceProfileRegistry.forType(type);
            if (nameParts.size() > 1 && !Collections.disjoint(nameParts, profile.getNameFilter())
                    && AdvertisementParser.matchesServices(scannedDevice.getScanRecord(), profile)) {
                OneTouchDevice device = toDevice(bluetoothDevice, name, nameParts.get(nameParts.size() - 1), type);
                // Every hit is added and reported, so a meter that is scanned again appears again.
                discoveredDevices.add(device);
                listener.onDeviceFound(device);
                return;
            }
        }
    }

    /**
     * OneTouchDevice is built from the same JSON fields that hold paired devices.
     */
    private static OneTouchDevice toDevice(BluetoothDevice bluetoothDevice, String name, String serial, OneTouchDeviceType type) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("identifier", bluetoothDevice.getAddress());
        fields.put("deviceName", name);
        fields.put("manufacturer", "OneTouch");
        fields.put("model", type.name());
        fields.put("serialNumber", serial);
        fields.put("deviceType", type.name());
        return OBJECT_MAPPER.convertValue(fields, OneTouchDevice.class);
    }

    public void stop() {
        stopped = true;
    }

    public List<OneTouchDevice> getDiscoveredDevices() {
        // Returns a copy, so adding to or removing from it leaves the worker's own list untouched.
        return new ArrayList<>(discoveredDevices);
    }
}
