/*
 * Reads blood pressure measurements from a Welch Allyn device, reusing the inherited verification
 * and indication flow and parsing each payload with WelchAllynHelper.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

internal class RxBleWelchAllynBPReadingController(
    rxBluetoothDevice: RxBleDevice, bluetoothPeripheral: BluetoothPeripheral
) : RxBleWelchAllynReadingController<BloodPressureMeasurement>(rxBluetoothDevice, bluetoothPeripheral) {

    override fun parseRecord(bytes: ByteArray): BloodPressureMeasurement {
        return WelchAllynHelper.parseBloodPressure(bytes)
    }

    override fun handleConnection(connection: RxBleConnection): Observable<BloodPressureMeasurement> {
        // The fallback empty observable means two seconds without an item, counting the first,
        // completes the stream normally instead of raising a TimeoutException.
        return super.handleConnection(connection)
            .timeout(2, TimeUnit.SECONDS, Observable.empty())
    }
}
