package com.fenvevik.devicesync.listener;

import android.bluetooth.BluetoothDevice;

/**
 * Told by BondStateReceiver of bonding and connection broadcasts.
 */
public interface BondListener {
    void onDeviceBond(BluetoothDevice device);

    void onDeviceConnected(BluetoothDevice device);

    void onDeviceFound(BluetoothDevice device);

    void onFailure();
}
