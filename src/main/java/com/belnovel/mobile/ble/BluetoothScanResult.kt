package com.belnovel.mobile.ble

import android.bluetooth.BluetoothDevice

/**
 * Type to communicate the results of a bluetooth scan
 */
data class BluetoothScanResult(override val peripheral : BluetoothPeripheral, val device : BluetoothDevice, val advertisementData : CompatScanRecord) : BluetoothResult(), BluetoothPeripheralResult
