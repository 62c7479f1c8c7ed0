package com.belnovel.mobile.ble

import android.bluetooth.BluetoothDevice

/**
 * Defines a request to monitor a device.
 *
 * @property device Device to monitor
 * @property enable Flag to enable or disable monitoring
 * */
data class MonitorDeviceRequest(val device: BluetoothDevice, val enable: Boolean) :
    BluetoothRequest<MonitorDeviceResult>()
