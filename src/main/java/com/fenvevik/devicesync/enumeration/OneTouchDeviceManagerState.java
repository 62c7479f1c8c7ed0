/*
 * The Bluetooth readiness states handed to OneTouchDeviceManagerListener.onStateChanged.
 */
package com.fenvevik.devicesync.enumeration;

public enum OneTouchDeviceManagerState {
    READY,
    BLUETOOTH_OFF,
    BLUETOOTH_NOT_SUPPORTED
}
