/*
 * Reads body weight measurements from a Welch Allyn scale over BLE, turning each record's bytes
 * into a measurement through WelchAllynHelper. prepareRxDevice runs the base connection flow and
 * delays its emissions by two seconds. Once that flow completes, it runs a second connection
 * attempt. Indications are enabled together with battery registration.
 */
package com.belnovel.mobile.ble

import androidx.annotation.VisibleForTesting
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.belnovel.common.BelnovelLog
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

internal class RxBleWelchAllynScaleReadingController(
    device: RxBleDevice,
    peripheral: BluetoothPeripheral
) : RxBleWelchAllynReadingController<BodyWeightMeasurement>(device, peripheral) {
    override fun parseRecord(bytes: ByteArray): BodyWeightMeasurement {
        return WelchAllynHelper.parseWeight(bytes)
    }

    /**
     * Second attempt to connect to the device, giving up without a result after 5 seconds
     */
    @VisibleForTesting
    internal fun handleSecondConnection(device: RxBleDevice): Observable<BluetoothControllerResult<BodyWeightMeasurement>> {
        // This calls the base implementation, not the override below, so the second attempt does
        // not schedule a third one.
        return super.prepareRxDevice(device)
            .timeout(5, TimeUnit.SECONDS, Observable.empty())
            .doOnSubscribe { BelnovelLog.i("Attempting second connection") }
    }

    /**
     * Connects to the device and gets a reading. After a delay, calls handleSecondConnection to try connecting again
     */
    override fun prepareRxDevice(device: RxBleDevice): Observable<BluetoothControllerResult<BodyWeightMeasurement>> {
        // concatWith subscribes to the second attempt only after the first stream completes; if
        // the first one errors, no second attempt is made.
        return super.prepareRxDevice(device)
            .delay(2, TimeUnit.SECONDS)
            .concatWith(handleSecondConnection(device))
    }

    override fun setupIndications(connection: RxBleConnection): Observable<Observable<ByteArray>> {
        // zip waits until both the indication setup and battery registration emit, then keeps only
        // the indication stream and drops the battery value.
        return Observable.zip(
            connection.setupIndication(bluetoothPeripheral.characteristic),
            WelchAllynHelper.registerForBattery(connection),
            { ind, _ -> ind })
    }
}
