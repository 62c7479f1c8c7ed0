/*
 * Callbacks of the device manager for each device found, the end of a scan with the devices found
 * and an error that may be null, changes of Bluetooth state, and a connected device.
 */
package com.fenvevik.devicesync.listener;

import androidx.annotation.Nullable;

import com.fenvevik.devicesync.enumeration.OneTouchDeviceManagerState;
import com.fenvevik.devicesync.enumeration.OneTouchError;
import com.fenvevik.devicesync.model.OneTouchDevice;

import java.util.List;

public interface OneTouchDeviceManagerListener {
    void onDeviceFound(OneTouchDevice device);

    void onScanComplete(List<OneTouchDevice> devices, @Nullable OneTouchError error);

    void onStateChanged(OneTouchDeviceManagerState state);

    void onDeviceConnected(OneTouchDevice device);
}
