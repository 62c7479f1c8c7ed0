/*
 * Request to pair one device as the given peripheral; the scan record is optional.
 */
package com.belnovel.mobile.ble

import android.bluetooth.BluetoothDevice

internal data class PairRequest @JvmOverloads constructor(override val peripheral: BluetoothPeripheral, val device: BluetoothDevice, val scanRecord: CompatScanRecord? = null) : BluetoothRequest<PairResult>(), BluetoothPeripheralRequest
