/*
 * Outcome of pairing, with the records gathered during pairing, or null when none were given.
 */
package com.belnovel.mobile.ble

import android.bluetooth.BluetoothDevice
import com.belnovel.mobile.record.Record

data class PairResult(val device: BluetoothDevice, override val peripheral: BluetoothPeripheral, val gatheredRecords: List<Record>? = null) : BluetoothResult(), BluetoothPeripheralResult
