/*
 * Reads weight measurements from a scale through the base reader and parses each one with
 * WelchAllynHelper. The stream ends at the first measurement stamped within the last five seconds.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Observable
import java.time.Instant

class ZewaScaleReadingController(
    device: RxBleDevice,
    peripheral: BluetoothPeripheral
) : RxBleWelchAllynReadingController<BodyWeightMeasurement>(device, peripheral) {

    override fun parseRecord(bytes: ByteArray): BodyWeightMeasurement {
        return WelchAllynHelper.parseWeight(bytes)
    }

    override fun handleConnection(connection: RxBleConnection): Observable<BodyWeightMeasurement> {
        return super.handleConnection(connection)
            .takeUntil {
                // A measurement with no timestamp never ends the stream.
                it.timestamp?.isAfter(Instant.now().minusSeconds(5)) ?: false
            }
    }

    override fun setupIndications(connection: RxBleConnection): Observable<Observable<ByteArray>> {
        // Zip emits only after both the indication setup and the battery registration emit; it
        // passes on the indication stream and drops the battery value.
        return Observable.zip(
            connection.setupIndication(bluetoothPeripheral.characteristic),
            WelchAllynHelper.registerForBattery(connection)
        ) { observable, _ -> observable }
    }
}
