/*
 * Converts a scanner result into a BluetoothScanResult. It keeps the matched peripheral and the
 * Android device, and parses the raw advertisement bytes through CompatScanRecord.
 */
package com.belnovel.mobile.ble

import io.reactivex.functions.Function

internal object ScanResultMapper: Function<PeripheralScanResult, BluetoothScanResult> {
    override fun apply(scanResult: PeripheralScanResult): BluetoothScanResult {
        return BluetoothScanResult(
            scanResult.peripheral,
            scanResult.device.bluetoothDevice,
            CompatScanRecord.parseFromBytes(scanResult.scanRecord.bytes)
        )
    }
}
