package com.fenvevik.devicesync.model;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Encapsulates the information needed to talk to the device in the connecting process.
 * <p>This class holds the scan data, bluetooth raw device instance and interaction indexes.</p>
 */
public class ScannedBluetoothDevice {

    private final byte[] mScanRecord;
    private final BluetoothDevice mBluetoothDevice;

    public ScannedBluetoothDevice(byte[] scanRecord, BluetoothDevice bluetoothDevice) {
        // The scan record array is kept as given, not copied.
        mScanRecord = scanRecord;
        mBluetoothDevice = bluetoothDevice;
    }

    /**
     * Counts reconnection attempts from 0. Nothing here resets it.
     */
    private int mReAttemptIndex = 0;

    private boolean mDiscovering;

    /**
     * Held weakly so this object does not keep the GATT alive. getBluetoothGatt returns null
     * before one is set or after it is collected.
     */
    private WeakReference<BluetoothGatt> mGattWeakReference;

    /**
     * Get a reference to the Bluetooth device
     * @return the bluetooth device instance
     */
    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    /**
     * Get the Gatt used to talk with the meter
     * @return the bluetooth gatt instance
     */
    @Nullable
    public BluetoothGatt getBluetoothGatt() {
        return mGattWeakReference != null ? mGattWeakReference.get() : null;
    }

    /**
     * Get the re-attempt index of this device
     * @return the re-attempt index
     */
    public int getReAttemptIndex() {
        return mReAttemptIndex;
    }

    /**
     * Return the scan record data array as read from ble payload
     * @return the bluetooth scan record
     */
    public byte[] getScanRecord() {
        return mScanRecord;
    }

    /**
     * Adds a plus to the re-attempt index
     */
    public void incrementReAttemptIndex() {
        mReAttemptIndex++;
    }

    /**
     * Tells if the SDK is discovering services on the device
     * @return if the SDK is discovering services
     */
    public boolean isDiscovering() {
        return mDiscovering;
    }

    /**
     * Set the bluetooth gatt object to use
     * @param gatt bluetooth gatt
     */
    public void setBluetoothGatt(BluetoothGatt gatt) {
        // Replaces any earlier reference. Passing null leaves a reference that yields null.
        mGattWeakReference = new WeakReference<>(gatt);
    }

    /**
     * Set if the connection is discovering services
     * @param discovering whether services are being discovered
     */
    public void setDiscovering(boolean discovering) {
        this.mDiscovering = discovering;
    }

    @Override
    public String toString() {
        // The device must be non-null. A null name prints as "null".
        return mBluetoothDevice.getAddress() + " => " + mBluetoothDevice.getName();
    }
}
