package com.belnovel.mobile.ble

import android.bluetooth.BluetoothDevice
import com.belnovel.mobile.record.Record

/**
 * @property device The raw bluetooth device that was connected to
 * @property peripheral The peripheral that was read
 * @property gatheredRecords The list of [Record]s that were scraped from the read
 */
data class ReadResult(val device: BluetoothDevice,
                      override val peripheral: BluetoothPeripheral,
                      val gatheredRecords: List<Record>) : BluetoothResult(), BluetoothPeripheralResult
