package com.belnovel.mobile.ble

import android.bluetooth.BluetoothDevice

/**
 * A request to read from [peripheral] on [device]
 */
data class ReadRequest @JvmOverloads constructor(val device: BluetoothDevice,
                       override val peripheral: BluetoothPeripheral,
                       val scanRecord: CompatScanRecord? = null) : BluetoothRequest<ReadResult>(), BluetoothPeripheralRequest
