/*
 * Reads stored records from a Bluetooth SIG glucose device, keeps readings that pass isValid, and
 * maps each one to a BloodGlucoseMeasurement with a BigDecimal glucose value. triggerMeasurement
 * asks the device for records starting at a per-device sequence anchor stored under its MAC
 * address. registerForMeasurements saves the highest sequence number from each received batch as
 * the new anchor, then emits the readings one at a time. The two methods share only that stored
 * anchor.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Completable
import io.reactivex.Observable
import java.math.BigDecimal
import kotlin.math.max

open class RxBluetoothSIGBloodGlucoseController(bluetoothDevice: RxBleDevice, bluetoothPeripheral: BluetoothPeripheral) :
    RxBluetoothSIGReadingController<BLEStandard.Glucose.GlucoseReading, BloodGlucoseMeasurement>(
        bluetoothDevice,
        bluetoothPeripheral,
        { reading ->
            reading.isValid()
        }, { reading ->
            val glucose = when (reading.measurement.glucose.takeUnless { it.isNaN() }) {
                null -> BigDecimal.ZERO
                Float.POSITIVE_INFINITY -> BigDecimal(Float.MAX_VALUE.toString())
                Float.NEGATIVE_INFINITY -> BigDecimal(Float.MAX_VALUE.toString()).negate()
                else -> BigDecimal(reading.measurement.glucose.toString())
            }

            BloodGlucoseMeasurement(
                reading.sequenceNumber,
                glucose,
                reading.measurement.unit,
                reading.measurement.date.toInstant(),
                reading.measurement.data,
                reading.context?.mealRelationship,
                reading.context?.event,
                reading.context?.outOfRange)
        }) {
    override fun registerForMeasurements(connection: RxBleConnection): Observable<Observable<BLEStandard.Glucose.GlucoseReading>> {
        return BloodGlucoseConnectionHelper.setupReadings(connection).map {
            it.doOnSuccess {
                // Keep the highest sequence number seen so later requests start from it
                val lastSequenceNumber =
                    BLESharedPrefsManager.getAnchorForDevice(bluetoothDevice.macAddress)
                // An empty batch yields 0, so max keeps the stored anchor. For example, anchor 12
                // and a batch numbered 10 to 15 saves 15, and the next request starts at 15 again
                // because the request is greater-than-or-equal.
                val maxCurrent = it.maxOfOrNull {
                    it.sequenceNumber
                } ?: 0
                BLESharedPrefsManager.saveAnchorForDevice(
                    bluetoothDevice.macAddress,
                    max(lastSequenceNumber, maxCurrent)
                )
            }.flatMapObservable {
                Observable.fromIterable(it)
            }
        }
    }

    override fun RxBleConnection.triggerMeasurement(): Completable {
        // Writes a record access control point command to characteristic 2A52 asking for records
        // at or above the stored anchor. ignoreElement drops the bytes the write returns, so only
        // completion or an error is passed on.
        val sequenceNumber = BLESharedPrefsManager.getAnchorForDevice(bluetoothDevice.macAddress)
        return writeCharacteristic(
            CompatBluetoothUuid.getUUIDfrom16BitCode("2A52"),
            BLEStandard.Glucose.RecordAccessControlPoint.getRecordsGreaterThanOrEqualCommand(sequenceNumber)
        ).ignoreElement()
    }
}
