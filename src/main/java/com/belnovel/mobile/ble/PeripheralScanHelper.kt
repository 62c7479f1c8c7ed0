/*
 * Builds scan filters from known peripherals and matches raw scan results back to a peripheral.
 * toScanFilterBuilder supplies each peripheral's filter, and createFilters builds one per
 * peripheral. toNative turns such a filter into the platform filter type. mapToPeripheralResult
 * checks each result against the same peripheral list, testing name and advertised service.
 */
package com.belnovel.mobile.ble

import android.os.ParcelUuid
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.belnovel.common.BelnovelLog
import java.util.concurrent.TimeUnit

internal object PeripheralScanHelper {

    /**
     * The output keeps the order of the input collection, with one filter per peripheral.
     */
    fun createFilters(peripherals: Collection<BluetoothPeripheral>): List<ScanFilter> {
        return peripherals.map { peripheral ->
            BelnovelLog.d("Creating Filter for peripheral ${peripheral.peripheralID}. Service UUID: ${peripheral.broadcastingServiceUUID}")
            peripheral.toScanFilterBuilder().build()
        }
    }

    /**
     * Returns the first match in sorted order, so that order settles ties. A peripheral matches
     * when its name pattern fits either name and its broadcasting UUID appears, ignoring case, in
     * an advertised service UUID. No advertised UUIDs means no match. The timestamp is truncated
     * from nanoseconds to milliseconds, e.g. 1,500,000,999 ns becomes 1500 ms.
     */
    fun mapToPeripheralResult(scanResult: ScanResult, peripherals: Collection<BluetoothPeripheral>): PeripheralScanResult? =
            peripherals.sorted().filter { peripheral ->
                val platformResultName = scanResult.scanRecord.deviceName
                (peripheral.matchesRegexPattern(platformResultName) || peripheral.matchesRegexPattern(scanResult.bleDevice.name)) && (scanResult.scanRecord.serviceUuids?.any { it.toString().contains(peripheral.broadcastingServiceUUID, ignoreCase = true) } ?: false)
            }.map {
                PeripheralScanResult(it, scanResult.bleDevice, scanResult.scanRecord, scanResult.callbackType, TimeUnit.MILLISECONDS.convert(scanResult.timestampNanos, TimeUnit.NANOSECONDS))
            }.firstOrNull()

    /**
     * Service data, address and name are copied only when present; manufacturer data and the
     * service UUID are always passed through.
     */
    fun ScanFilter.toNative(): android.bluetooth.le.ScanFilter {
        val builder = android.bluetooth.le.ScanFilter.Builder()
        this.serviceDataUuid?.let {
            builder.setServiceData(it, this.serviceData, this.serviceDataMask)
        }
        this.deviceAddress?.let {
            builder.setDeviceAddress(it)
        }
        this.deviceName?.let {
            builder.setDeviceName(it)
        }
        return builder
                .setManufacturerData(this.manufacturerId, this.manufacturerData, this.manufacturerDataMask)
                .setServiceUuid(this.serviceUuid, this.serviceUuidMask)
                .build()
    }

    /**
     * Sets the service UUID only when the peripheral has a broadcasting service. IDs 16 and 17 add
     * a 9-byte manufacturer data pattern whose mask is zero except 0x01 at index 6. Only the
     * lowest bit of byte 6 is then compared, against the low bit of settledBitValue. Other IDs add
     * no manufacturer filter.
     */
    fun BluetoothPeripheral.toScanFilterBuilder(): ScanFilter.Builder {
        val builder = ScanFilter.Builder()
        this.broadcastingService?.let { builder.setServiceUuid(ParcelUuid(it)) }

        when (peripheralID) {
            // Scales that advertise readings: match the settled flag in the manufacturer data
            16, 17 -> {
                val scaleConfig = RxScaleAdvertisedConfigFactory.getScaleConfig(peripheralID)
                builder.setManufacturerData(scaleConfig.manufacturerId,
                        ByteArray(9, init = {
                            when (it) {
                                6 -> scaleConfig.settledBitValue.toByte()
                                else -> 0
                            }
                        }),
                        ByteArray(9, init = {
                            when (it) {
                                6 -> 0x01.toByte()
                                else -> 0
                            }
                        }))
            }
            else -> {}
        }
        return builder
    }

}
