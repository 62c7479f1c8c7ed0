/*
 * Collects heart-rate notifications for min(60, readingTimeoutInterval) seconds, keeps valid
 * parsed measurements, and reports the last as the reading with the earlier ones as its history.
 * No valid measurement in the window raises NoReading.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.math.min

class RxHeartRateReadingController(device: RxBleDevice, peripheral: BluetoothPeripheral) :
    RxBleReadingController<HeartRateMeasurement>(device, peripheral) {
    override fun handleConnection(connection: RxBleConnection): Observable<HeartRateMeasurement> {

        // Collect readings for at most 60 seconds
        val rawMappedValues =
            min(60, bluetoothPeripheral.readingTimeoutInterval.toInt())
        // take by time ends the stream at the window, so toList emits only then.
        return BluetoothController.setupCharacteristic(connection, bluetoothPeripheral.characteristic)
            .filter(this::isValidBytes)
            .take(rawMappedValues.toLong(), TimeUnit.SECONDS)
            .map { BLEStandard.HeartRateService.Measurement(it) }.filter { measurement: BLEStandard.HeartRateService.Measurement -> measurement.isValid }
            .switchIfEmpty(Observable.error(BelnovelBluetoothException(BluetoothError.NoReading)))
            .toList().map {
                // Three valid readings give the third as the result and the first two as history.
                HeartRateMeasurement(it.last(), it.dropLast(1), it.last().data)
            }.toObservable()
    }
}
